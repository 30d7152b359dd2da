/*
 * Shows one medal from four intent extras. The medal type chooses between two name strings and two
 * images, and the description is built from the chosen name plus either a class phrase or the
 * student name. The share button passes the shown name, the description, the time and the type to
 * ShareMedalActivity. getViewBp renders any view into a bitmap.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;

/**
 * 奖章详情：奖章名称、获得时间、所在班级和说明，可分享
 */
public class MyMedalDetailActivity extends BaseActivity {
    /**
     * These extra keys are filled by start and read in onCreate, so the two must stay in step.
     */
    private static final String MEDAL_TYPE = "MedalType";
    private static final String MEDAL_TIME = "MedalTime";
    private static final String CLASS_NAME = "ClassName";
    private static final String STUDENT_NAME = "StudentName";
    @BindView(R.id.iv_my_medal_detail_share)
    ImageView share;
    @BindView(R.id.iv_my_medal_detail_back)
    ImageView cancel;
    @BindView(R.id.tv_my_medal_detail_name)
    TextView medalName;
    @BindView(R.id.tv_my_medal_detail_date)
    TextView medalGetDate;
    @BindView(R.id.tv_my_medal_detail_describe)
    TextView medalDescribe;
    @BindView(R.id.tv_my_medal_detail_class)
    TextView medalClass;
    @BindView(R.id.iv_medal_kind)
    ImageView medalKind;

    public static void start(Context context, int awardType, String time, String className, String studentName) {
        Intent intent = new Intent(context, MyMedalDetailActivity.class);
        intent.putExtra(MEDAL_TYPE, awardType);
        intent.putExtra(MEDAL_TIME, time);
        intent.putExtra(CLASS_NAME, className);
        intent.putExtra(STUDENT_NAME, studentName);
        context.startActivity(intent);
    }

    /**
     * 把控件当前的样子画成图片，用于分享
     */
    public static Bitmap getViewBp(View view) {
        // Width and height are at least 1 because createBitmap rejects zero sizes, which a view
        // has before layout; such a view yields a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal_detail);
        ButterKnife.bind(this);
        // A missing type reads as 0 and takes every non-1 branch below, like any value other than
        // 1.
        final int type = getIntent().getIntExtra(MEDAL_TYPE, 0);
        final String time = getIntent().getStringExtra(MEDAL_TIME);
        String studentName = getIntent().getStringExtra(STUDENT_NAME);
        medalName.setText(type == 1 ? R.string.str_medal_safe_class : R.string.str_model_student);
        medalKind.setImageResource(type == 1 ? R.mipmap.img_medal_class : R.mipmap.img_medal_learning_pacesetter);
        medalGetDate.setText(time);
        medalClass.setText(getIntent().getStringExtra(CLASS_NAME));
        // medalName was set just above, so its text is the resolved string. For type 1 the
        // description names the class; otherwise it uses studentName, which prints as "null" if
        // the extra is missing.
        medalDescribe.setText(type == 1 ? "班级获得" + medalName.getText() + "称号" : studentName + "获得" + medalName.getText() + "称号");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the texts as they are displayed rather than deriving them again from the
                // type.
                ShareMedalActivity.start(MyMedalDetailActivity.this, medalName.getText().toString(),
                        medalDescribe.getText().toString(), time, type);
            }
        });
    }
}
