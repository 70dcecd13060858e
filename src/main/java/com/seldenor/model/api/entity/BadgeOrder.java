/*
 * Carries one badge record between screens as a Parcelable. The eight texts are written and read
 * as strings in a fixed order, then the nested badge list is written as a typed list. That list is
 * rebuilt through the same CREATOR, so suggestions can nest to any depth.
 */
package com.seldenor.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One trust badge as the badge list gives it: its id and name, verification status and texts, and the badges suggested next. */
public class BadgeOrder implements Parcelable {
    public String BADGEID, BADGENAME, VERIFIEDSTATUS, PROMOTIONTXT, CONTENT, NEXTSTEPCONTENT, CTATXT1, CTATXT2;
    public ArrayList<BadgeOrder> NEXTSETPROMOTIONS;

    public BadgeOrder() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place without the other shifts every later value.
     */
    protected BadgeOrder(Parcel in) {
        BADGEID = in.readString();
        BADGENAME = in.readString();
        VERIFIEDSTATUS = in.readString();
        PROMOTIONTXT = in.readString();
        CONTENT = in.readString();
        NEXTSTEPCONTENT = in.readString();
        CTATXT1 = in.readString();
        CTATXT2 = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        NEXTSETPROMOTIONS = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BADGEID);
        dest.writeString(BADGENAME);
        dest.writeString(VERIFIEDSTATUS);
        dest.writeString(PROMOTIONTXT);
        dest.writeString(CONTENT);
        dest.writeString(NEXTSTEPCONTENT);
        dest.writeString(CTATXT1);
        dest.writeString(CTATXT2);
        dest.writeTypedList(NEXTSETPROMOTIONS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgeOrder> CREATOR = new Creator<BadgeOrder>() {
        @Override
        public BadgeOrder createFromParcel(Parcel in) {
            return new BadgeOrder(in);
        }

        @Override
        public BadgeOrder[] newArray(int size) {
            return new BadgeOrder[size];
        }
    };
}
