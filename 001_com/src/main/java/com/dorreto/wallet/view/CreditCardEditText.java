/*
 * A text field that groups a card number into blocks of four digits separated by spaces as the
 * user types. It returns the digits without spaces only when their count lies within a settable
 * minimum and maximum. init attaches a CreditCardTextWatcher that calls onTextChanged with this
 * view, and that method reformats the text unless Utils.difference of the new and previous text is
 * the separator.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorreto.wallet.utils.Utils;

import java.util.List;

public class CreditCardEditText extends EditText implements CreditCardTextWatcher.TextWatcherListener{

	private static final int ECHO_LENGTH = 4;
	private static final int MINIMUM_CREDIT_CARD_LENGTH = 16;
	private static final String SEPARATOR = " ";
	private static final int MAXIMUM_CREDIT_CARD_LENGTH = 19;
	private CreditCardTextWatcher mTextWatcher;
	private int mMaximumCreditCardLength;
	private int mMinimumCreditCardLength;
	private String mPreviousText;
	public CreditCardEditText(Context context) {
		super(context);
		init();
	}

	public CreditCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CreditCardEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public int getMaximumCreditCardLength() {
		return mMaximumCreditCardLength;
	}

	public void setMaximumCreditCardLength(int maximumCreditCardLength) {
		mMaximumCreditCardLength = maximumCreditCardLength;
	}

	public int getMinimumCreditCardLength() {
		return mMinimumCreditCardLength;
	}

	public void setMinimumCreditCardLength(int minimumCreditCardLength) {
		mMinimumCreditCardLength = minimumCreditCardLength;
	}
	
	//Remove all separaters and return credit card number as a single String
	public String getCreditCardNumber(){
		String creditCardNumber=  getText().toString().replace(SEPARATOR, "");
		// With the defaults of 16 and 19, "6222 0202 0011 2233" yields 16 digits and is returned;
		// a count outside that range returns null.
		if(creditCardNumber.length()< mMinimumCreditCardLength|| creditCardNumber.length() >mMaximumCreditCardLength){
			creditCardNumber= null;
		}
		return creditCardNumber;
	}

	@Override
	public void onTextChanged(EditText view,String text) {
		
	      if (!Utils.difference(text, mPreviousText).equals(SEPARATOR)) {
	    	  addSeparatorToText();
	      }
	      // Stores the text after any reformatting, so the next comparison starts from the spaced
	      // form.
	      mPreviousText= getText().toString();
	}
	
	private void init() {
		mMinimumCreditCardLength= MINIMUM_CREDIT_CARD_LENGTH;
		mMaximumCreditCardLength= MAXIMUM_CREDIT_CARD_LENGTH;
		mTextWatcher = new CreditCardTextWatcher(this,this);
		addTextChangedListener(mTextWatcher);
	}

	
	  private void addSeparatorToText() {
	      String text = getText().toString().replace(SEPARATOR, "");
		    // This uses the constant 19, not the settable maximum, so text of 19 or more digits is
		    // left as typed.
		    if (text.length() < MAXIMUM_CREDIT_CARD_LENGTH) {

		      int intervals = ECHO_LENGTH;
		      char separator = SEPARATOR.charAt(0);
		      StringBuilder stringBuilder = new StringBuilder(text);

		      // add the separator :
		      for (int index = 0; index < text.length() / intervals; index++) {
		        // Each earlier separator shifts later positions by one. For "1234567890", 10/4
		        // gives two passes, inserting at 4 and then 9, which gives "1234 5678 90".
		        int insertionPosition = ((index + 1) * intervals) + index;
		        stringBuilder.insert(insertionPosition, separator);
		      }

		      // Detaching the watcher keeps this setText from calling onTextChanged again.
		      removeTextChangedListener(mTextWatcher);
		      setText(stringBuilder.toString());
		      setSelection(getText().length());
		      addTextChangedListener(mTextWatcher);
		    }
	  }	
	  public static class CreditCard {

		    private String mRegexPattern;

		    public CreditCard(String regexPattern) {
		      if (regexPattern == null) {
		        throw new IllegalArgumentException();
		      }

		      mRegexPattern = regexPattern;
		    }

		    public String getRegexPattern() {
		      return mRegexPattern;
		    }
		  }
		  public interface CreditCartEditTextInterface {

		    List<CreditCard> mapOfRegexStringAndImageResourceForCreditCardEditText(
		        CreditCardEditText creditCardEditText);
		  }
}
