/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex. On start it fills the
 * views from values stored through AppAppliction.applictions.until, then asks MySelfP for the
 * server copy, which arrives in upDataInfo. Each edit sets tp to say what changed (1 name, 2
 * avatar, 3 sex) before sending through MySelfP. Then stop, on a flag of 2, or MySelfP's index 3
 * reply reads tp to choose which stored value to update, and stop resets tp to 0. Avatar edits
 * first pass through a gallery or camera activity result before upload.
 */
package com.renrono.sigleshopping.ui.self;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.imageloader.SImage;
import com.renrono.sigleshopping.imageloader.SImageLoader;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.ui.address.AddressMaUi;
import com.renrono.sigleshopping.until.ActionSheetDialog;
import com.renrono.sigleshopping.until.TakePictures;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleImageView;
import com.renrono.sigleshopping.view.ToastEDDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MySelfUi extends SActivity {
    @BindView(R.id.myself_head)
    CircleImageView myself_head;
    @BindView(R.id.myself_name)
    TextView myself_name;
    @BindView(R.id.myself_sex)
    TextView myself_sex;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.myself_root)
    LinearLayout myself_root;
    @BindView(R.id.title_right_show)
    View title_right_show;

    /**
     * Parallel lists from Units.getSexInfo, matched by position: sexid holds the values sent to
     * the server and sexs the labels shown.
     */
    private List<String> sexs,sexid;
    ToastEDDialog mToastEDDialog;
    private OptionsPickerView<String> pvOptions;
    /**
     * Which field the pending edit changed: 0 none, 1 name, 2 avatar, 3 sex. Read by
     * MySelfP.onSuccess and by stop.
     */
    public int tp = 0;
    /**
     * Sex value chosen in the picker, kept until the reply so it can be stored.
     */
    public String sid="";
    private MySelfP mSelfP;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("个人信息");
        title_right_img.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.GONE);
        mSelfP = new MySelfP(this);
        // Units.getSexInfo gives a list whose first element is the id list and second the label
        // list. Both must be set before setDefaultValues indexes sexs.
        sexid = (List<String>) Units.getSexInfo().get(0);
        sexs = (List<String>) Units.getSexInfo().get(1);
        setDefaultValues();
        getUserinfo();
    }

    private void getUserinfo() {
        mSelfP.getUserinfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myself;
    }

    private void setDefaultValues() {
        String url = AppAppliction.applictions.until.getString("path", "");
        int w = (int) getResources().getDimension(R.dimen.dimen_52px);
        url = Units.checkUlr(url);
        // The loader draws into this detached view, and the listener copies the finished drawable
        // into myself_head.
        ImageView imageView = new ImageView(this);
        SImage.displayImage(this, imageView, url, R.mipmap.default_head, R.mipmap.default_head, w, w, new SImageLoader.SDisplayImageListener() {
            @Override
            public void onSuccess(View view, String path, Drawable drawable) {
                myself_head.setImageDrawable(drawable);
            }
        });
        myself_name.setText(AppAppliction.applictions.until.getString("name", ""));
        // Stored sex strings are 1-based: a stored "1" gives index 0 of sexs, and with nothing
        // stored the default "3" gives index 2.
        int s = Integer.parseInt(AppAppliction.applictions.until.getString("sex", "3")) - 1;
        String sex = sexs.get(s);
        myself_sex.setText(sex);

    }

    /**
     * Loads url into the avatar with the default head as placeholder, caching both source and
     * resized images on disk.
     */
    public void setHead(String url) {
        String s = Units.checkUlr(url);
        Glide.with(this).load(s).placeholder(R.mipmap.default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                myself_head.setImageDrawable(resource);
            }
        });
    }

    @OnClick({R.id.myself_root, R.id.title_back, R.id.myself_linear, R.id.myself_name, R.id.myself_sex_linear, R.id.title_right_img,R.id.myself_address})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.myself_root:

                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(MySelfUi.this, title_right_show, 1);
                break;
            // Opens the gallery or camera choice; the chosen photo comes back through
            // onActivityResult.
            case R.id.myself_linear:
                showDialog();
                break;
            case R.id.myself_name:
                // Opens the nickname dialog with this activity as its callback; the entered name
                // arrives in callBack with code 10.
                mToastEDDialog = new ToastEDDialog(MySelfUi.this, "请输入昵称", "", this);
                mToastEDDialog.show();
                break;
            case R.id.myself_sex_linear:
                showSexPicker();
                break;
            case R.id.myself_address:
                startActivity(new Intent(this, AddressMaUi.class));
                break;
        }
    }

    private void choose() {
        // Request code 1 tells onActivityResult to read the picked image from the returned intent.
        Intent takePhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(takePhotoIntent, 1);
    }

    private void takePhone() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = TakePictures.setUpPhotoFile(this, "shoppings");
                // The path is saved before launching because the camera writes to this file, and
                // onActivityResult reads the path back under request code 2.
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, "com.renrono.sigleshopping.takephoto", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } catch (IOException e) {
                e.printStackTrace();
                // If the file can't be created, the camera still opens without EXTRA_OUTPUT, and
                // the null path makes onActivityResult skip the result.
                mCurrentPhotoPath = null;
            }
            startActivityForResult(takePhotoIntent, 2);
        } else {
            Toast toast = Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private static final int TYPE_SELECT_PHOTO = 100;
    private static final int TYPE_TAKE_PHOTO = 200;
    /**
     * Path of the photo being picked or taken; set before the camera launches and read when its
     * result arrives.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mCurrentPhotoPath = TakePictures.handlePickImage(this, intent);
                showImg(mCurrentPhotoPath);
            } else if (requestCode == 2) {
                if (null != mCurrentPhotoPath) {
                    TakePictures.galleryAddPic(mCurrentPhotoPath, this);
                    showImg(mCurrentPhotoPath);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void showDialog() {
        new ActionSheetDialog(this).builder()
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Choice 1 opens the gallery once permissions are granted; choice
                                // 2 below opens the camera.
                                getpersionSelect(1);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getpersionSelect(2);
                            }
                        })
                .show();
    }

    private void getpersionSelect(final int type) {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                if (type == 1) {
                    choose();
                } else {
                    takePhone();
                }
            }
        });
    }

    private void showImg(String images) {
        // Marks the edit as an avatar change before sending, so the reply handler stores the path.
        // The current name goes along and sex is left empty.
        tp = 2;
        sendInfo(images, myself_name.getText().toString(), "");
    }

    private void sendInfo(String path, String name, String sex) {
        mSelfP.sendInfo(this, path, name, sex);
    }

    private void showSexPicker() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picked row; the same index gives the shown label from sexs and
                // the value to send from sexid.
                String tx = sexs.get(options1);
                myself_sex.setText(tx);
                tp = 3;
                sid=sexid.get(options1);
                // An empty path makes MySelfP send at once without compressing a photo.
                sendInfo("",myself_name.getText().toString(), sid);
            }
        })
                .setTitleText("选择性别")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCyclic(false, false, false)
                .build();
        pvOptions.setPicker(sexs, null, null);
        pvOptions.show();
    }


    @Override
    public void stop(ToastBean bean) {
        // Acts only on flag 2, the flag MySelfP.onSuccess passes with the avatar path for a
        // successful index 2 update.
        if (bean.getFlag() == 2) {
            if (tp == 1) {
                AppAppliction.applictions.until.putS("name", myself_name.getText().toString()).commit();
            } else if (tp == 2) {
                // Posted to the UI thread because Glide must start loads on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast's object carries the avatar path from the update reply. The
                        // unconverted path is stored, and the checkUlr form is loaded.
                        String path = "" + bean.getObj();
                        AppAppliction.applictions.until.putString("path", path);
                        path = Units.checkUlr(path);
                        Glide.with(MySelfUi.this).load(path).placeholder(R.mipmap.default_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                myself_head.setImageDrawable(resource);
                            }
                        });
                    }
                });
            } else if (tp == 3) {
                // A sex change sets both UpdataContent sex flags, besides the self flag that is
                // set below for every change.
                UpdataContent.instance().sex = 1;
                UpdataContent.instance().sex1 = 1;
                AppAppliction.applictions.until.putS("sex", sid).commit();
            }
            UpdataContent.instance().self = 1;
            tp = 0;
        }
    }

    public void upDataInfo(Map<String, Object> data) {
        setValues(data);
    }

    private void setValues(Map<String, Object> data) {
        if(data!=null){
            String url=""+data.get("avatar");
            int w = (int) getResources().getDimension(R.dimen.dimen_52px);

            url = Units.checkUlr(url);
            ImageView imageView = new ImageView(this);
            SImage.displayImage(this, imageView, url, R.mipmap.default_head, R.mipmap.default_head, w, w, new SImageLoader.SDisplayImageListener() {
                @Override
                public void onSuccess(View view, String path, Drawable drawable) {
                    myself_head.setImageDrawable(drawable);
                }
            });

            myself_name.setText(""+data.get("username"));
            // The server's sex value is also 1-based; for example "2" selects index 1 of sexs.
            int s = Integer.parseInt(""+data.get("sex")) - 1;
            String sex = sexs.get(s);
            myself_sex.setText(sex);
        }
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 10 carries the nickname dialog's result in value1. The dialog is dismissed and
        // released first.
        if (code == 10L) {
            if (mToastEDDialog != null) {
                mToastEDDialog.dismiss();
                mToastEDDialog = null;
            }
            myself_name.setText("" + value1);
            tp = 1;
            // Name changes go through sendInfos with request index 3, so MySelfP.onSuccess, not
            // stop, stores the name while tp is 1.
            mSelfP.sendInfos("",myself_name.getText().toString(), "");
        }
    }
}
