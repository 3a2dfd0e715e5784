package com.welmerex.gzsite.Adapter;

import android.content.Context;

/**
 * Read-only picture grid of image paths or URLs (the pictures of a record or a step): the same
 * cells as TaskPicHandleAdapter.
 */
public class TaskImageAdapter extends TaskPicHandleAdapter {

    public TaskImageAdapter(Context context) {
        super(context);
    }
}
