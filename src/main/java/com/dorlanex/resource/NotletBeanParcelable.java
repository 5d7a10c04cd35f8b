/*
 * Carries one notlet's fields across processes as a Parcelable. writeToParcel flattens the fields
 * and CREATOR rebuilds them through the private Parcel constructor, so the two must list the
 * fields in the same order and with the same types. The setters let a sender fill a
 * default-constructed instance field by field.
 */
package com.dorlanex.resource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The notlet fields that the broadcast com.dorlanex.RegisterNotlet carries to the note app.
 */
public class NotletBeanParcelable implements Parcelable {
	public String id;
	public String catid;
	public String name;
	public String desc;
	public String settingId;
	public boolean webapp;
	public boolean disable;
	public String singleClassName;
	public String resourceId;
	public String resourceType;
	public int width, height;

	public NotletBeanParcelable() {
	}

	/**
	 * Reads in exactly the order that writeToParcel writes. A new field has to go in the same
	 * place on both sides, or every later field shifts.
	 */
	private NotletBeanParcelable(Parcel in) {
		id = in.readString();
		catid = in.readString();
		name = in.readString();
		desc = in.readString();
		settingId = in.readString();
		// Booleans travel as ints: 1 for true and 0 for false, and any non-zero value reads back
		// as true.
		webapp = in.readInt() != 0;
		disable = in.readInt() != 0;
		singleClassName = in.readString();
		resourceId = in.readString();
		resourceType = in.readString();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(catid);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeString(settingId);
		dest.writeInt(webapp ? 1 : 0);
		dest.writeInt(disable ? 1 : 0);
		dest.writeString(singleClassName);
		dest.writeString(resourceId);
		dest.writeString(resourceType);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to flag.
		return 0;
	}

	public static final Parcelable.Creator<NotletBeanParcelable> CREATOR = new Parcelable.Creator<NotletBeanParcelable>() {
		@Override
		public NotletBeanParcelable createFromParcel(Parcel in) {
			return new NotletBeanParcelable(in);
		}

		@Override
		public NotletBeanParcelable[] newArray(int size) {
			// Required by the Creator contract for arrays of this type; the elements start null.
			return new NotletBeanParcelable[size];
		}
	};

	public void setId(String id) {
		this.id = id;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setSettingId(String settingId) {
		this.settingId = settingId;
	}

	public void setWebapp(boolean webapp) {
		this.webapp = webapp;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public void setSingleClassName(String singleClassName) {
		this.singleClassName = singleClassName;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
