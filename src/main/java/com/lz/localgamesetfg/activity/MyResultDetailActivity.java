/*
 * Shows, for one game type passed in the "type" intent extra, a list with one row per mode, giving
 * the stored pass count and best time for that mode. onCreate sets the title from getTypeName and
 * fills mModes from getModes before it attaches an inline RecyclerView adapter. The adapter reads
 * mModes for both its item count and each row. It reads the numbers from AccountManager under keys
 * built from the type and the mode. Each row is built in code as three equal-width TextViews, so
 * binding depends on child order: mode name, pass count, best time.
 */
package com.lz.localgamesetfg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TimeFormatUtil;

/**
 * 我的成绩详情: 一种玩法每个模式的闯关次数和最好成绩 (游戏保存的 passlevel_cnt_ / bestTime_mil_)
 */
public class MyResultDetailActivity extends BaseActivity {

    /**
     * Assigned once in onCreate before the adapter is set, because getItemCount and
     * onBindViewHolder both index it.
     */
    private String[] mModes;

    /**
     * Back button handler; only iv_back is wired to it, and it just closes the screen.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_result_detail);
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        // Final so the anonymous adapter can capture it for its preference keys. If the extra is
        // missing, type is null: getTypeName gives "" and getModes gives an empty array, so the
        // list is empty.
        final String type = getIntent().getStringExtra("type");
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getTypeName(type));
        mModes = getModes(type);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // 15 dp converted to pixels by ScreenUtils and used as padding on all four sides.
                int padding = ScreenUtils.getFitScreenSizeDp2Px(MyResultDetailActivity.this, 15);
                row.setPadding(padding, padding, padding, padding);
                // Three children with width 0 and weight 1 share the row width equally;
                // onBindViewHolder reaches them by index 0, 1 and 2.
                for (int i = 0; i < 3; i++) {
                    TextView textView = new TextView(parent.getContext());
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setGravity(Gravity.CENTER);
                    row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used;
                // rows are reached through itemView.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String mode = mModes[position];
                AccountManager accountManager = AccountManager.getInstance(MyResultDetailActivity.this);
                // Keys join type and mode, e.g. type "jd" and mode "3 x 3" read
                // "passlevel_cnt_jd_3 x 3" and "bestTime_mil_jd_3 x 3". Missing values default to
                // 0.
                int cnt = accountManager.getInt("passlevel_cnt_" + type + "_" + mode, 0);
                // A best time of 0 or less is shown as "暂无" instead of a formatted time.
                long best = accountManager.getLong("bestTime_mil_" + type + "_" + mode, 0);
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(getModeName(mode));
                ((TextView) row.getChildAt(1)).setText("闯关" + cnt + "次");
                ((TextView) row.getChildAt(2)).setText(best > 0 ? TimeFormatUtil.mil2TimeMil(best) : "暂无");
            }

            @Override
            public int getItemCount() {
                return mModes.length;
            }
        });
    }

    /**
     * 各玩法的模式, 与我的成绩页统计的一致
     */
    private static String[] getModes(String type) {
        // Each call returns a new array, and any unknown or null type yields an empty one. The
        // strings serve both as display text (through getModeName) and as part of the preference
        // keys, so changing one changes which stored values are read.
        if ("jd".equals(type) || "jdan".equals(type) || "dl".equals(type) || "dx".equals(type) || "mw".equals(type)) {
            return new String[]{"3 x 3", "4 x 4", "5 x 5", "6 x 6", "7 x 7", "8 x 8"};
        } else if ("zm".equals(type)) {
            return new String[]{"3 x 3", "4 x 4", "5 x 5", "6 x 6", "7 x 7"};
        } else if ("dds".equals(type) || "zc".equals(type)) {
            return new String[]{"3 x 3", "4 x 4", "5 x 5", "6 x 6"};
        } else if ("cy".equals(type)) {
            return new String[]{"4 x 4", "4 x 5", "4 x 6", "4 x 7"};
        } else if ("gs".equals(type)) {
            return new String[]{"5y", "7y"};
        } else if ("ss".equals(type)) {
            return new String[]{"jjf", "ccf", "hhys"};
        }
        return new String[0];
    }

    /**
     * Gives Chinese labels to the modes of gs and ss; any other mode, such as "4 x 4", is returned
     * unchanged.
     */
    private static String getModeName(String mode) {
        if ("5y".equals(mode)) {
            return "五言诗";
        } else if ("7y".equals(mode)) {
            return "七言诗";
        } else if ("jjf".equals(mode)) {
            return "加减法";
        } else if ("ccf".equals(mode)) {
            return "乘除法";
        } else if ("hhys".equals(mode)) {
            return "混合运算";
        }
        return mode;
    }

    private static String getTypeName(String type) {
        // types and names are parallel arrays matched by index, so a new type needs an entry at
        // the same position in both; e.g. "dds" at index 6 gives "打地鼠".
        String[] types = {"jd", "jdan", "dl", "dx", "mw", "zm", "dds", "zc", "cy", "gs", "ss"};
        String[] names = {"经典模式", "简单模式", "打乱模式", "倒序模式", "盲玩模式", "字母模式", "打地鼠", "找不同", "成语模式", "古诗模式", "速算模式"};
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return names[i];
            }
        }
        // An unknown or null type gives an empty title.
        return "";
    }
}
