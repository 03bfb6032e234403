/*
 * Home screen with five tab fragments sharing one container. Switching tabs hides the current
 * fragment and shows the chosen one, adding it on its first use, so each fragment keeps its state.
 * mContent tracks the fragment on screen. On recreation, fragments the system restored are removed
 * before fresh ones are added. The first back press is passed to commonFinish.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private TabView mTabView;
    private Fragment mContent;

    private long mExitTime;
    private static final int EXIT_APP_INTERVAL = 2000;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the system are dropped, because fresh instances are added below.
        if (savedInstanceState != null) {
            Fragment restored;
            // Removes the fragments one at a time. Running the pending transaction at once lets
            // findFragmentById return the next fragment, until the container is empty.
            while ((restored = fragmentManager.findFragmentById(R.id.layout_content)) != null) {
                fragmentManager.beginTransaction().remove(restored).commit();
                fragmentManager.executePendingTransactions();
            }
        }
        fragments = new ArrayList<>();
        fragments.add(new WalletFragment());
        fragments.add(new TransactionFragment());
        fragments.add(new FinancialMarketFragment());
        fragments.add(new LifeServiceFragment());
        fragments.add(new MoreFragment());

        // A blank fragment that is never added, so the first switch has something to hide.
        mContent = new Fragment();
        addFragmentStack(0);

        mTabView = (TabView) findViewById(R.id.tab_view);
        // Tab positions match the list order: 0 wallet, 1 transactions, 2 market, 3 life services,
        // 4 more.
        mTabView.setCheckedItem(0);
        mTabView.setOnCheckedChangeListener(new TabView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position) {
                addFragmentStack(position);
                // Only on a switch to the first tab is onResume called directly, so that fragment
                // refreshes. The other tabs get no such call.
                if (position == 0)
                    mContent.onResume();
            }
        });
    }

    private void addFragmentStack(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment to = fragments.get(position);
        // When the chosen fragment is already current, nothing is hidden or shown and an empty
        // transaction is committed.
        if (mContent != to) {
            if (!to.isAdded()) { // 先判断是否被add过
                ft.hide(mContent).add(R.id.layout_content, to); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                // 隐藏其他fragment
                for (Fragment fragment : fragments) {
                    // Every fragment is hidden, including the target. The show call after this
                    // loop reveals the target again within the same transaction.
                    ft.hide(fragment);
                }
            }
            ft.show(to); // 显示下一个
            mContent = to;
        }
        ft.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first key-down of a back press counts, and it goes to commonFinish instead
            // of the default back handling.
            commonFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
