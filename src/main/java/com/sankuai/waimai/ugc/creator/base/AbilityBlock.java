/*
 * Base for the top block of a creator page. bindViews runs setup in a fixed order: both onInitView
 * hooks, then onCreateChildBlocks, then onAbilityStart. onAbilityStart checks permissions and
 * calls onShow only when all are granted, setting started. addChildBlock builds a child's view at
 * once and records the child in childBlocks. onDestroy clears started through onDetach.
 */
package com.sankuai.waimai.ugc.creator.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sankuai.waimai.ugc.creator.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One ability of the creator (a preview, the cover choice...), the top block of its page. Its view is built from
 * onCreateView, then onInitView and onCreateChildBlocks run, and the ability starts once the permissions it names are
 * granted. It ends the page with finishWithResult.
 */
public abstract class AbilityBlock extends BaseComponent {
    /**
     * performAbilityStart checks this array and permissions the same way.
     */
    public String[] requiredPermissions = new String[0];
    public String[] permissions = new String[0];
    public boolean started;

    public void initBlock() {
        started = false;
    }

    @Override
    public void readArguments(@NonNull Intent intent) {
        parseIntent(intent);
    }

    public void parseIntent(Intent intent) {
    }

    /** The extras the page was started with. */
    public Bundle getBlockArguments() {
        // Never null: an intent without extras gives a new empty Bundle.
        Intent intent = getActivity().getIntent();
        return intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void bindViews(@NonNull View view) {
        // Child blocks are created after both view hooks and before the start, so they exist when
        // onShow runs.
        onInitView(view);
        onInitView();
        onCreateChildBlocks();
        onAbilityStart();
    }

    public void onInitView(@NonNull View rootView) {
    }

    public void onInitView() {
    }

    public void onCreateChildBlocks() {
    }

    /** Creates the child's view at once and puts it into the container of that id. */
    public void addChildBlock(int containerId, BaseComponent block) {
        // The id must name a ViewGroup in this block's view; otherwise the cast or addView can
        // throw.
        ViewGroup container = (ViewGroup) findViewById(containerId);
        childBlocks.add(block);
        View view = block.performCreate(getActivity(), getFragment(), LayoutInflater.from(getContext()), container);
        if (view != null) {
            container.addView(view);
        }
    }

    public void onAbilityStart() {
        performAbilityStart();
    }

    /**
     * Shows the ability when every permission it names is granted; otherwise asks for the missing ones.
     */
    public void performAbilityStart() {
        List<String> missing = new ArrayList<>();
        // getPermissions is read before getRequiredPermissions; a name in both is checked and
        // requested twice.
        for (String[] names : new String[][]{getPermissions(), getRequiredPermissions()}) {
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (ContextCompat.checkSelfPermission(getContext(), name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
        }
        if (!missing.isEmpty()) {
            // The request uses code 0, and the method returns with started still false; it does
            // not retry by itself after the user answers.
            ActivityCompat.requestPermissions(getActivity(), missing.toArray(new String[0]), 0);
            return;
        }
        // started becomes true only on this path, after every named permission was found granted.
        started = true;
        onShow();
    }

    public void onShow() {
    }

    public void performConfirm() {
        onConfirm();
    }

    public void onConfirm() {
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String[] getRequiredPermissions() {
        return requiredPermissions;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void enterFullScreen() {
        // Only adds the fullscreen window flag; nothing here clears it, and isFullScreen still
        // returns false.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Ends the page with RESULT_OK, the media under "media_list" and their kind under "media_type".
     */
    public void finishWithResult(ArrayList<MediaEntity> mediaList, int mediaType) {
        Intent data = new Intent();
        data.putExtra("media_list", mediaList);
        data.putExtra("media_type", mediaType);
        // The result is set before finish so that the calling activity receives it.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // started is cleared through onDetach after the superclass teardown, and subclasses may
        // extend onDetach.
        onDetach();
    }

    public void onDetach() {
        started = false;
    }
}
