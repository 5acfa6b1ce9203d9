// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.core.utils.sqllite;

/**
 * One image file, named by its path.
 */
public class ImageSqlInfo {
    public String path;
}
