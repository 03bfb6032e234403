/*
 * Shows a fixed HTML explanation and, when the button is tapped, opens the transfer result screen
 * with tag 1 and empty bank name and money extras.
 */
package com.dorreto.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.TransferResultActivity;
import com.dorreto.wallet.app.BaseActivity;

public class TurnIntoActivity extends BaseActivity{
	private TextView tvExplain;
	private Button btnStraightwayTurnOut;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_turn_into, 3);
		getTitlebarView().setTitle(R.string.activity_title_turn_into_text);
		tvExplain = (TextView) findViewById(R.id.tv_explain);
		// The text is parsed as HTML so the font tag colours the highlighted part.
		tvExplain.setText(Html.fromHtml("预计收益到账时间<font color='#ff6600'>06-18(星期三)</font>, 如在15:00之后转入, 06-18(星期三)到账"));
		btnStraightwayTurnOut = (Button) findViewById(R.id.btn_straightway_turn_out);
		btnStraightwayTurnOut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TurnIntoActivity.this, TransferResultActivity.class).putExtra("tag", 1).putExtra("bankname", "").putExtra("money", ""));
				
			}
		});
	}	

}
