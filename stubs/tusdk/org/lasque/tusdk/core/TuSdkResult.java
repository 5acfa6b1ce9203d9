// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

import java.util.List;

/**
 * What a component or the camera gives back: one image, or the images picked or written, in order.
 */
public class TuSdkResult {
    public ImageSqlInfo imageSqlInfo;
    public List<ImageSqlInfo> images;
}
