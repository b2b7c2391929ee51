/*
 * Holds one named region and the city entries under it, and carries both through an Android
 * Parcel. writeToParcel emits the name and then the city list, and the protected constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AreaEntity implements Parcelable {

    public String name;
    /**
     * Written with writeList and refilled by readList, which uses MockExamAreaEntity's class
     * loader so the items come back as MockExamAreaEntity objects.
     */
    public List<MockExamAreaEntity> citys;

    public AreaEntity() {
    }

    @Override
    public String toString() {
        return "AreaEntity{" +
                "name='" + name + '\'' +
                ", citys=" + citys +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.citys);
    }

    protected AreaEntity(Parcel in) {
        this.name = in.readString();
        // readList fills an existing list rather than returning a new one, so an empty ArrayList
        // must be created before the call.
        this.citys = new ArrayList<MockExamAreaEntity>();
        in.readList(this.citys, MockExamAreaEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<AreaEntity> CREATOR = new Parcelable.Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel source) {
            return new AreaEntity(source);
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };
}
