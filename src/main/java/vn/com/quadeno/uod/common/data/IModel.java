/*
 * Parcelable model that supplies ContentValues, whole or per position, and the content Uri they
 * are stored at.
 */
package vn.com.quadeno.uod.common.data;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcelable;

public interface IModel extends Parcelable {
	
	public ContentValues getContentValues();
	
	public ContentValues getContentValues(int pos);
	
	public Uri getUri();
}
