// Stand-in for ZoomPreviewPicture (com.previewlibrary): not served (no registry has it).
package com.previewlibrary.enitity;

/** One picture of a preview: its path or URL, as the image loader takes it. */
public interface IThumbViewInfo {
    String getUrl();
}
