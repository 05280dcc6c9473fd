/*
 * Full-screen pager that previews images passed in the intent as parallel lists of titles and
 * URLs, starting at index pos. Each page inflates item_big_img with a ZoomImageView loaded by
 * Glide, and the header shows the current page's title. The save button turns the current page's
 * image view into a Bitmap and saves it as a JPEG named by the current time in milliseconds.
 * Storage permissions are requested when the screen opens.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.widget.ZoomImageView;

import java.util.ArrayList;

/**
 * 大图预览
 */
public class BigImgActivity extends BaseActivity implements View.OnClickListener {
    private int pos;
    ZoomImageView imgView;
    private ArrayList<String> title_list;
    private ArrayList<String> url_list;
    private ArrayList<String> content_list;
    private LayoutInflater inflater;
    ImageView save_image;
    private View[] Views;
    TextView txView;
    private ViewPager mViewPager;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_img);
        String[] permissions1 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permission1 = ContextCompat.checkSelfPermission(BigImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(BigImgActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Requests only when neither permission is granted; if just one of the two is granted, no
        // request is made.
        if (permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED) {
            //没有读写权限，去申请读写权限
            ActivityCompat.requestPermissions(BigImgActivity.this, permissions1, 110);
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        txView = (TextView) findViewById(R.id.title);
        save_image = (ImageView) findViewById(R.id.save_image);
        iv_back.setOnClickListener(this);
        // pos must be a valid index into title_list. It is updated on each page change and read by
        // the save button.
        pos = getIntent().getIntExtra("pos", 0);
        title_list = getIntent().getStringArrayListExtra("title_list");
        url_list = getIntent().getStringArrayListExtra("url_list");
        content_list = getIntent().getStringArrayListExtra("content_list");

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Views holds the inflated page for each position, so destroyItem can remove it and the
        // save button can find the current page. title_list sets the page count, so url_list must
        // be at least as long.
        Views = new View[title_list.size()];

        mViewPager = (ViewPager) findViewById(R.id.id_viewPager);

        mViewPager.setAdapter(new MyPageAdapter());

        mViewPager.setCurrentItem(pos);
        txView.setText(title_list.get(pos));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                txView.setText(title_list.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取当前页的图片，相邻页预加载时 imgView 可能指向别的页
                View current = Views[pos];
                // Falls back to imgView, the page inflated most recently, when the current slot is
                // empty.
                ZoomImageView target = current != null ? (ZoomImageView) current.findViewById(R.id.zoom_img) : imgView;
                //view 转bitmap
                Bitmap bitmap = FileUtils.getBitmapFromView(target);
                //保存
                FileUtils.saveBitmap(BigImgActivity.this, bitmap, System.currentTimeMillis() + ".JPEG");

            }
        });
    }

    /**
     * 大图分页适配器
     */
    public class MyPageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return title_list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_big_img, container, false);
            ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.zoom_img);
            //图片加载
            Glide.with(BigImgActivity.this).load(url_list.get(position)).skipMemoryCache(true).into(imageView);
            imgView = imageView;
            container.addView(view);
            Views[position] = view;
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position from Views rather than the object passed in; both are
            // the view that instantiateItem returned.
            container.removeView(Views[position]);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ry:
                finishAfterTransition();

                break;
        }
    }
}
