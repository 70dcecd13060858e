/*
 * Adds to BaseResponse's codes a photo count, the photo list and the texts shown beside the
 * viewer. Photos sit one level down, in PHOTODET.PHOTO, each with int id and status beside URL and
 * thumbnail texts.
 */
package parser;

import java.util.ArrayList;

/** A member's photos, with what the viewer shows beside them. */
public class PhotoDetailResponse extends BaseResponse {
    public int TOTALPHOTOS, EIEXPFLAG;
    public PhotoDet PHOTODET;
    public String LASTCOMMUNICATION, SENTSTATUS, HIGHLIGHTTYPE, RESTRICTIONPROMOCONTENT, RESTRICTIONEXPIRYCONTENT,
            PROFILECREATEDFOR, NAME, UNDOEICANCELTEXT;

    public static class PhotoDet {
        public ArrayList<PhotoItem> PHOTO;
    }

    public static class PhotoItem {
        public int PHOTOID, PHOTOSTATUS;
        public String PHOTOURL, PHOTOTHUMB;
    }
}
