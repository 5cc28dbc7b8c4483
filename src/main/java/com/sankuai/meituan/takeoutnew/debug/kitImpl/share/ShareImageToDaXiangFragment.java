/*
 * Lets a user pick an image, upload it, and send it to a recipient id typed into the screen.
 * onViewCreated prefills the recipient from storage key mis_save and wires two taps: the image
 * view opens a content picker with request code 1234, and the submit button sends.
 * onActivityResult decodes the picked image, re-encodes it as PNG and uploads it through
 * MwsMessageSender; the string returned on success is shown as the image and kept in misId.
 * Submitting needs that string plus a recipient, then saves the recipient and disables the button
 * until a send callback re-enables it.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.debug.DebugStorage;
import com.sankuai.meituan.takeoutnew.debug.DebugViewIds;
import com.sankuai.meituan.takeoutnew.debug.LayoutIds;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONException;

public class ShareImageToDaXiangFragment extends BaseDebugFragment {

    /**
     * Holds the string returned by a successful upload, not a recipient; it stays empty until
     * then, and the submit handler treats empty as no image.
     */
    public String misId;

    public ShareImageToDaXiangFragment() {
        misId = "";
    }
    @Override
    public int getLayoutId() {
        return LayoutIds.kit_share_image_to_daxiang_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Views are looked up as finals here so the anonymous callbacks below can capture them.
        final ImageView selectedImage = (ImageView) findView(DebugViewIds.dx_sel_image);
        final TextView  promptView = (TextView) findView(DebugViewIds.uploadPromot);
        super.onActivityResult(requestCode, resultCode, data);

        // Picked image: upload it as PNG, then show it and keep the returned value for sending
        if(requestCode == 1234 ) {
            if(data != null && data.getData() != null) {
                Uri uri = data.getData();
                InputStream in = null;
                try {
                    in = getContext().getContentResolver().openInputStream(uri);
                    // If the data cannot be decoded, bitmap is null and the compress call throws,
                    // which the catch below prints, so nothing is uploaded.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
                    // The PNG bytes are already in memory, so the input stream can be closed in
                    // finally as soon as this call returns.
                    MwsMessageSender.getInstance().uploadImage(baos, new MwsMessageSender.ResultCallback() {
                        @Override
                        public void onSuccess(String resultJson) {
                            Toast.makeText(getContext(),
                                    "图片上传成功",
                                    Toast.LENGTH_LONG).show();
                            // resultJson is loaded as the image address and stored unchanged for
                            // sendImageMessage; clearing the prompt marks the upload as done.
                            com.sankuai.meituan.mtimageloader.loader.ImageLoader.newRequest().loadUrl(resultJson).into(selectedImage);
                            misId = resultJson;
                            promptView.setText("");
                        }

                        @Override
                        public void onFail(String e) {
                            Toast.makeText(getContext(),
                                    "图片上传失败",
                                    Toast.LENGTH_LONG).show();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // in stays null when openInputStream throws, hence the check; errors from
                    // close are ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {}
                    }
                }
            }
        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText editText = (EditText) findView(DebugViewIds.dx_edit_text);
        // Shares key mis_save with ShareToDaXiangView, so a recipient saved by either screen
        // prefills both.
        String mis = DebugStorage.getString(com.meituan.android.singleton.c.b(), "mis_save","");

        editText.setText(mis);
        findView(DebugViewIds.dx_sel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
                photo.setType("image/*");
                // Code 1234 is the value onActivityResult compares against.
                getActivity().startActivityForResult(photo,
                        1234);
            }
        });

        Button submitButton = (Button) findView(DebugViewIds.buttonSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // misId is non-empty only after a successful upload, so this blocks sending before
                // an image exists.
                if(misId != null && !misId.equals("")) {
                    String mis = editText.getEditableText().toString();
                    if(TextUtils.isEmpty(mis)) {
                        Toast toast = Toast.makeText(getContext(), "请输入分享mis号", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }


                    try {

                       // Both callbacks re-enable the button 500 ms after showing their toast,
                       // undoing the disable that follows this call.
                       MwsMessageSender.getInstance().sendImageMessage(mis, misId,
                               new MwsMessageSender.ResultCallback() {
                                    @Override
                                    public void onFail(String e) {
                                        Toast toast = Toast.makeText(getContext(), "发送失败~请确认可以连接公司内网~",
                                                Toast.LENGTH_SHORT);
                                        toast.show();
                                        view.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.setEnabled(true);
                                            }
                                        }, 500);
                                    }

                                   @Override
                                   public void onSuccess(String response) {
                                       Toast toast = Toast.makeText(getContext(), "已发送，请查收",
                                               Toast.LENGTH_SHORT);
                                       toast.show();
                                       view.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               view.setEnabled(true);
                                           }
                                       }, 500);
                                   }
                               });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The recipient is saved on every attempt, before any callback reports the
                    // outcome.
                    DebugStorage.putString(com.meituan.android.singleton.c.b(), "mis_save", mis);
                    // Disabling the pressed button blocks repeat sends until a callback re-enables
                    // it.
                    view.setEnabled(false);
                } else {
                    Toast toast = Toast.makeText(getContext(), "未上传图片！",
                            Toast.LENGTH_LONG);
                    toast.show();
                }

            }
        });
    }
}
