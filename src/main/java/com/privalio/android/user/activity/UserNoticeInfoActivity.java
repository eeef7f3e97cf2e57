/*
 * Lists the announcements passed in the "annContext" extra through NoticeInfoAdapter in a vertical
 * RecyclerView. When the extra is missing or empty, it shows the empty-state text instead.
 */
package com.privalio.android.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.user.adapter.NoticeInfoAdapter;

import java.util.ArrayList;

/**
 * The announcements handed over by the home screen ("annContext"), one card each.
 */
public class UserNoticeInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_notice_info_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.user_notice_title);
        // The list is a raw ArrayList and its element type is left to NoticeInfoAdapter, so a
        // wrong type fails there, not here.
        ArrayList announcements = (ArrayList) getIntent().getSerializableExtra("annContext");
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        TextView emptyText = (TextView) findViewById(R.id.text);
        // The return leaves the RecyclerView with no layout manager or adapter, which is fine
        // because it is hidden.
        if (announcements == null || announcements.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new NoticeInfoAdapter(announcements));
    }
}
