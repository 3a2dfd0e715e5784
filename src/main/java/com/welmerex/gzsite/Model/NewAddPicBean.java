package com.welmerex.gzsite.Model;

/**
 * Reply of /api/app/worker/saveHeadImageUrl (with the image file). No screen reads its fields, so it declares none.
 */
public class NewAddPicBean {
}
