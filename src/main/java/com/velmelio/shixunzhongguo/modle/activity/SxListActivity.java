/*
 * Hosts SxListFragment for one user's follow or fan list. onCreate reads type and userId from the
 * Intent and sets the title from type. It adds the fragment only on first creation, so a recreated
 * activity does not stack a second copy.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.modle.fragment.SxListFragment;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;

/**
 * 视讯号的关注/粉丝列表。Extras: "type" (1 关注, 2 粉丝) and "userId", handed on to
 * SxListFragment.
 */
public class SxListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusTextColor(true, this);
        setContentView(R.layout.activity_sx_list);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        back.setOnClickListener(this);

        // A missing type extra defaults to 1 (关注) and a missing userId to 0. userId is read as an
        // int, so an extra put as a String is not found and 0 is used instead.
        int type = getIntent().getIntExtra("type", 1);
        int userId = getIntent().getIntExtra("userId", 0);
        // Any type other than 2 shows 关注, e.g. 1 or 3.
        title.setText(type == 2 ? "粉丝" : "关注");
        // On a restore the fragment manager brings the list back itself.
        if (savedInstanceState == null) {
            // The type and userId are handed to the fragment unchanged.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SxListFragment.newInstance(type, userId))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
