/*
 * Opens the UGC creator screens in Robolectric and checks what they show and what they hand back.
 * An ability block is built by a static factory that the Host fragment calls from createBlock. The
 * fragment is committed into a FragmentActivity started with the intent extras the block reads.
 * Fragments are made through newInstance and attached by a dialog show or a commit. Pages that
 * work off the main thread are polled with short sleeps and looper idles until a field or
 * finishing state changes. Native graphics mode gives bitmaps real pixels, so saved covers and
 * edits produce non-empty files.
 */
package com.sankuai.waimai.ugc.creator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.ugc.creator.ability.album.preview.ImagePreviewFragment;
import com.sankuai.waimai.ugc.creator.ability.imgedit.ImageDataListener;
import com.sankuai.waimai.ugc.creator.ability.imgedit.ImageEditFragment;
import com.sankuai.waimai.ugc.creator.ability.preview.MediaPreviewAbilityBlock;
import com.sankuai.waimai.ugc.creator.ability.preview.SingleImagePreviewAbilityBlock;
import com.sankuai.waimai.ugc.creator.ability.preview.mixed.MixedMediaPreviewAbilityBlock;
import com.sankuai.waimai.ugc.creator.ability.videocover.CoverSelectAbility;
import com.sankuai.waimai.ugc.creator.entity.ImageEntity;
import com.sankuai.waimai.ugc.creator.entity.MediaEntity;
import com.sankuai.waimai.ugc.creator.entity.inner.ImageData;
import com.sankuai.waimai.ugc.creator.entity.inner.MediaData;
import com.sankuai.waimai.ugc.creator.entity.inner.VideoData;
import com.sankuai.waimai.ugc.creator.framework.BaseBlock;
import com.sankuai.waimai.ugc.creator.framework.BlockFragment;
import com.sankuai.waimai.ugc.creator.widgets.imageview.CropImageView;
import com.sankuai.waimai.ugc.creator.widgets.round.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The creator's screens, each opened the way its code expects: the ability blocks as the block of a BlockFragment in
 * a page started with their intent extras, the fragments through newInstance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatorScreensTest {

    /** Shows the block the test names. */
    public static class Host extends BlockFragment {
        /**
         * Static and shared by every test: open must set it before the Host is added, or the
         * previous test's block is built.
         */
        static Callable<BaseBlock> factory;

        @Override
        public BaseBlock createBlock() {
            try {
                // Checked exceptions from the factory are rethrown unchecked, because createBlock
                // declares none.
                return factory.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class EditHost extends FragmentActivity implements ImageDataListener {
        ImageData edited;
        /**
         * Stays -1 until onImageDataSelected is called.
         */
        int editedPosition = -1;

        @Override
        public void onImageDataSelected(ImageData imageData, int position) {
            edited = imageData;
            editedPosition = position;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<FragmentActivity> open(Intent intent, Callable<BaseBlock> block) {
        Host.factory = block;
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        // commitNow attaches the fragment synchronously, so its views exist when the test looks
        // them up. The idle after it runs anything the block posted.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Host()).commitNow();
        idle();
        return controller;
    }

    private static ImageData image(String path) {
        // The path fills both path arguments; the other values are only fixed fillers.
        return new ImageData(path, path, 10, 40, 30, null, null, 0L);
    }

    // The single image preview shows the image of "input_media_data" in a rounded view.
    @Test
    public void singleImagePreviewShowsGivenImage() {
        // A one-slot array lets the factory lambda hand back the instance it builds.
        final SingleImagePreviewAbilityBlock[] block = new SingleImagePreviewAbilityBlock[1];
        ImageData image = image("/data/a.jpg");
        FragmentActivity page = open(new Intent().putExtra("input_media_data", image), () -> block[0] = new SingleImagePreviewAbilityBlock()).get();
        ViewGroup container = page.findViewById(CreatorViewIds.fl_preview_container);
        assertTrue(container.getChildAt(0) instanceof RoundImageView);
        assertSame(image, block[0].image);
        assertEquals(1, block[0].imageList.size());
        assertSame(image, block[0].imageList.get(0));
    }

    // The preview base lays its action bar over the preview.
    @Test
    public void mediaPreviewShowsActionBar() {
        FragmentActivity page = open(new Intent(), MediaPreviewAbilityBlock::new).get();
        ViewGroup bar = page.findViewById(CreatorViewIds.fl_preview_actionbar_container);
        assertEquals(1, bar.getChildCount());
        assertNotNull(page.findViewById(CreatorViewIds.flow_line_actionbar_confirm_btn));
    }

    // The single-image preview keeps the base action bar over its image.
    @Test
    public void singleImagePreviewShowsActionBar() {
        Intent intent = new Intent().putExtra("input_media_data", image("/data/a.jpg"));
        FragmentActivity page = open(intent, SingleImagePreviewAbilityBlock::new).get();
        ViewGroup bar = page.findViewById(CreatorViewIds.fl_preview_actionbar_container);
        assertEquals(1, bar.getChildCount());
        assertNotNull(page.findViewById(CreatorViewIds.flow_line_actionbar_confirm_btn));
    }

    // The mixed preview opens at "index" with its indicator and the mute button for a video; delete returns that
    // index with RESULT_OK.
    @Test
    public void mixedPreviewOpensAtIndexAndDeletesIt() {
        ArrayList<MediaData> media = new ArrayList<>();
        media.add(image("/data/a.jpg"));
        VideoData video = new VideoData();
        video.path = "/data/b.mp4";
        media.add(video);
        Intent intent = new Intent().putExtra("index", 1).putParcelableArrayListExtra("media_data", media)
                .putExtra("enableDelete", true);
        FragmentActivity page = open(intent, MixedMediaPreviewAbilityBlock::new).get();
        // Index 1 shows as "2" of "2", so the indicator counts from 1.
        assertEquals("2", ((TextView) page.findViewById(CreatorViewIds.tv_indicator_cur_num)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(CreatorViewIds.tv_indicator_total_num)).getText().toString());
        assertEquals(1, ((ViewPager) page.findViewById(CreatorViewIds.vp_mixed_media_preview)).getCurrentItem());
        // The mute button is visible because the current item, index 1, is a video.
        assertEquals(View.VISIBLE, page.findViewById(CreatorViewIds.media_preview_action_bar_mute_btn).getVisibility());

        page.findViewById(CreatorViewIds.media_preview_action_bar_delete_btn).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete asks for confirmation first. Only the dialog's positive button finishes the page
        // with RESULT_OK and deleteIndex equal to the current index.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("deleteIndex", -1));
    }

    // "media_data" may also come as JSON text; an image first hides the mute button.
    @Test
    public void mixedPreviewReadsJsonMedia() {
        Intent intent = new Intent().putExtra("media_data",
                "[{\"mediaType\":1,\"path\":\"/data/a.jpg\"},{\"mediaType\":2,\"path\":\"/data/b.mp4\"}]");
        FragmentActivity page = open(intent, MixedMediaPreviewAbilityBlock::new).get();
        assertEquals("1", ((TextView) page.findViewById(CreatorViewIds.tv_indicator_cur_num)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(CreatorViewIds.tv_indicator_total_num)).getText().toString());
        assertEquals(View.GONE, page.findViewById(CreatorViewIds.media_preview_action_bar_mute_btn).getVisibility());
    }

    // The cover choice shows the frame at "select_time"; confirming crops it and ends the page with the cover.
    @Test
    public void coverSelectConfirmsCroppedFrame() throws Exception {
        String uri = "/data/c.mp4";
        DataSource source = DataSource.toDataSource(uri);
        // The shadow retriever answers only for sources registered here. Frame times are in
        // microseconds, hence ms * 1000.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        for (long ms = 0; ms < 3000; ms += 300) {
            // Grey frames every 300 ms, at 0, 300, ..., 2700. None of them lands on 1000 ms.
            ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, frame(Color.GRAY));
        }
        Bitmap selected = frame(Color.RED);
        // The red frame sits exactly at the selected time of 1000 ms.
        ShadowMediaMetadataRetriever.addFrame(source, 1000 * 1000, selected);
        final CoverSelectAbility[] block = new CoverSelectAbility[1];
        FragmentActivity page = open(new Intent().putExtra("video_uri", uri).putExtra("select_time", 1000L),
                () -> block[0] = new CoverSelectAbility()).get();
        // Waits up to about 5 s (250 x 20 ms) for the block to set currentBitmap, idling the
        // looper so posted results run.
        for (int i = 0; i < 250 && block[0].currentBitmap == null; i++) {
            Thread.sleep(20);
            idle();
        }
        CropImageView preview = page.findViewById(CreatorViewIds.cover_image_preview);
        assertNotNull(preview.getDrawable());
        assertEquals(1000L, block[0].frameTime);

        page.findViewById(CreatorViewIds.flow_line_actionbar_confirm_btn).performClick();
        // Confirm finishes the page only after the crop and save complete, so the same bounded
        // poll waits on isFinishing.
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The result carries media_type 3 and a list whose first entry is an ImageEntity cover
        // with the 1000 ms select time and a non-empty saved file.
        assertEquals(3, result.getIntExtra("media_type", 0));
        ArrayList<MediaEntity> covers = (ArrayList<MediaEntity>) result.getSerializableExtra("media_list");
        ImageEntity cover = (ImageEntity) covers.get(0);
        assertEquals(1000L, cover.selectTime);
        assertTrue(new File(cover.imagePath).length() > 0);
    }

    private static Bitmap frame(int color) {
        // 64 x 48 pixels; the 64 width is what the image-edit check reads back as outWidth.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // The album preview pages through the page's images and opens at "first_media_index".
    @Test
    public void imagePreviewOpensAtGivenImage() {
        ArrayList<ImageData> images = new ArrayList<>();
        images.add(image("/data/1.jpg"));
        images.add(image("/data/2.jpg"));
        images.add(image("/data/3.jpg"));
        // The preview fragment reads its image list from its page's intent, so the extra goes on
        // the activity rather than the fragment.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putParcelableArrayListExtra("input_media_data", images)).setup().get();
        // Index 2 opens on the third of three pages.
        ImagePreviewFragment preview = ImagePreviewFragment.newInstance(2);
        preview.show(page.getSupportFragmentManager());
        idle();
        assertTrue(preview.getDialog().isShowing());
        ViewPager pager = preview.getView().findViewById(CreatorViewIds.vp_photos);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    // The image editor saves the edited bitmap as the image's new file and hands the image back to its page.
    @Test
    public void imageEditAppliesEditedBitmap() {
        ArrayList<ImageData> images = new ArrayList<>();
        images.add(image("/data/1.jpg"));
        images.add(image("/data/2.jpg"));
        // EditHost implements ImageDataListener, so the editor's result lands in its fields.
        EditHost page = Robolectric.buildActivity(EditHost.class).setup().get();
        ImageEditFragment editor = ImageEditFragment.newInstance(images, 1);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, editor).commitNow();
        // The bitmap stands in for whatever the editor would produce, and applyEdit acts on it
        // directly.
        editor.setEditedBitmap(frame(Color.BLUE));
        editor.applyEdit();
        assertEquals(1, page.editedPosition);
        // The same ImageData instance comes back with a new path to a non-empty file and a width
        // of 64 taken from the bitmap.
        assertSame(images.get(1), page.edited);
        assertTrue(new File(page.edited.path).length() > 0);
        assertEquals(64, page.edited.imageInfo.outWidth);
    }
}
