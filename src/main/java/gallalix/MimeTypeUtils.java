/*
 * Looks up a file's MIME type through MimeTypeHelper and sorts it into a coarse category code.
 */
package gallalix;

import android.text.TextUtils;

public final class MimeTypeUtils {

    public static String getMimeType(String fileName) {
        return MimeTypeHelper.getInstance().getMimeType(fileName);
    }

    // 0 other, 1 photo, 2 audio, 3 video, 4 document, 5 apk
    public static int getMimeCategory(String fileName) {
        int category = 0;
        String mime = getMimeType(fileName);
        // A null or empty MIME type stays category 0.
        if (!TextUtils.isEmpty(mime)) {
            // Major types are matched by prefix, so any image, audio, video or text subtype maps
            // directly to its category.
            if (mime.startsWith("image")) {
                category = 1;
            } else if (mime.startsWith("audio")) {
                category = 2;
            } else if (mime.startsWith("video")) {
                category = 3;
            } else if (mime.startsWith("text")) {
                category = 4;
            } else if (mime.startsWith("application")) {
                // Among application types only the exact strings below are mapped. For example,
                // "application/x-flac" becomes audio (2), while "application/pdf" matches none and
                // stays 0.
                if ("application/vnd.android.package-archive".equals(mime)) {
                    category = 5;
                } else if ("application/msword".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.wordprocessingml.template".equals(mime)
                        || "application/vnd.ms-excel".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.template".equals(mime)
                        || "application/vnd.ms-powerpoint".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.presentationml.template".equals(mime)
                        || "application/vnd.openxmlformats-officedocument.presentationml.slideshow".equals(mime)) {
                    // Word, Excel and PowerPoint formats, both the old formats and OpenXML, all
                    // count as documents.
                    category = 4;
                } else if ("application/x-flac".equals(mime)) {
                    category = 2;
                }
            }
        }
        return category;
    }
}
