/*
 * Keeps one static registry of live blocks per activity, shared by every block, so that getHandler
 * lets a block find another by type without holding a link to it. performCreate sets the host and
 * registers the block, then runs readArguments, createView and bindViews in that order. onDestroy
 * first passes the call to the children and then takes the block out of the registry. Every read
 * or write of the registry takes the lock on the map itself.
 */
package com.sankuai.waimai.ugc.creator.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A piece of a creator page with its own view and lifecycle. Its host (a BlockFragment or a parent block) creates it
 * with performCreate: the host activity's intent goes to readArguments, then createView builds the view and bindViews
 * binds it. The host passes onResume, onPause, onDestroyView and onDestroy on, and each block passes them on to the
 * blocks added to it.
 */
public abstract class BaseBlock {
    /** The live blocks of each activity, in the order they were created; getHandler looks through them. */
    private static final Map<Activity, List<BaseBlock>> ACTIVE = new WeakHashMap<>();

    public Fragment fragment;
    public Activity activity;
    public View contentView;
    /**
     * Filled by BaseComponent.addBlock. Each lifecycle call below goes through the children in the
     * order they were added.
     */
    public final List<BaseBlock> childBlocks = new ArrayList<>();

    public BaseBlock() {
    }

    public BaseBlock(Fragment fragment) {
        this.fragment = fragment;
    }

    public final View performCreate(@NonNull Activity activity, @Nullable Fragment fragment,
                                    @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.activity = activity;
        // A fragment given to the constructor wins over the host's fragment.
        if (this.fragment == null) {
            this.fragment = fragment;
        }
        synchronized (ACTIVE) {
            List<BaseBlock> blocks = ACTIVE.get(activity);
            if (blocks == null) {
                blocks = new ArrayList<>();
                ACTIVE.put(activity, blocks);
            }
            // Registered before createView, so a block can already find others with getHandler
            // while it builds its view. List.add keeps duplicates, so a block created twice is
            // listed twice.
            blocks.add(this);
        }
        // An activity with no intent gets an empty one, so readArguments never sees null.
        readArguments(activity.getIntent() == null ? new Intent() : activity.getIntent());
        contentView = createView(inflater, container);
        // With no view, bindViews is skipped and performCreate returns null.
        if (contentView != null) {
            bindViews(contentView);
        }
        return contentView;
    }

    public void readArguments(@NonNull Intent intent) {
    }

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    public void bindViews(@NonNull View view) {
    }

    /**
     * The first other live block of the same activity that is a cls, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getHandler(Class<T> cls) {
        synchronized (ACTIVE) {
            // Only blocks of this block's own activity are searched, in creation order, so when
            // two match, the earlier one wins.
            List<BaseBlock> blocks = ACTIVE.get(activity);
            if (blocks != null) {
                for (BaseBlock block : blocks) {
                    if (block != this && cls.isInstance(block)) {
                        return (T) block;
                    }
                }
            }
        }
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Passes the call down depth-first. A subclass that overrides this must call super, or its
     * children miss the call.
     */
    public void onResume() {
        for (BaseBlock child : childBlocks) {
            child.onResume();
        }
    }

    public void onPause() {
        for (BaseBlock child : childBlocks) {
            child.onPause();
        }
    }

    public void onDestroyView() {
        for (BaseBlock child : childBlocks) {
            child.onDestroyView();
        }
    }

    public void onDestroy() {
        for (BaseBlock child : childBlocks) {
            child.onDestroy();
        }
        // Runs after the children are destroyed. From then on getHandler no longer finds this
        // block; remove drops only its first entry.
        synchronized (ACTIVE) {
            List<BaseBlock> blocks = ACTIVE.get(activity);
            if (blocks != null) {
                blocks.remove(this);
            }
        }
    }
}
