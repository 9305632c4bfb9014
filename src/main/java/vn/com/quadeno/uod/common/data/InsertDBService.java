/*
 * Runs content-provider writes on the IntentService worker thread, driven by an operation code and
 * a Parcelable payload in the intent extras. onHandleIntent dispatches to a single insert, a bulk
 * insert, or a delete followed by a bulk insert. Each path takes the target Uri from the model, or
 * from the first model for lists, and uses ModelUtils to turn the models into ContentValues. When
 * PAGE and PAGESIZE are both valid, only a slice of the list is written; otherwise the whole list
 * is.
 */
package vn.com.quadeno.uod.common.data;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import vn.com.quadeno.uod.common.utils.CommonDebugUtils;
import vn.com.quadeno.uod.common.utils.ModelUtils;

public class InsertDBService extends IntentService {

	public static final String TAG = "InsertDBService";

	/**
	 * Extra keys the caller puts in the intent; DATA holds one IModel or an ArrayList of them,
	 * depending on the operation.
	 */
	public static final String OPERATION = "OPERATION";
	public static final String DATA = "DATA";
	public static final String SELECTION = "SELECTION";
	public static final String SELECTIONARGS = "SELECTIONARGS";
	public static final String PAGE = "PAGE";
	public static final String PAGESIZE = "PAGESIZE";

	public static final int OPERATION_UNKOWN = 0;
	public static final int OPERATION_INSERT_OR_UPDATE = 1;
	public static final int OPERATION_BUNK_INSERT = 2;
	public static final int OPERATION_CLEAR_AND_BUNK_INSERT = 3;

	public InsertDBService() {
		super("InsertDBService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		if (extras != null) {
			// getInt returns 0 when the key is absent, which matches OPERATION_UNKOWN and ends in
			// the error log.
			int operation = extras.getInt(OPERATION);

			if (operation == OPERATION_INSERT_OR_UPDATE) {
				insertOrUpdateOneItem(extras);

			} else if (operation == OPERATION_BUNK_INSERT) {
				bulkInsertData(extras);

			} else if (operation == OPERATION_CLEAR_AND_BUNK_INSERT) {

				clearAndBulkInsertData(extras);

			} else {
				CommonDebugUtils.e(TAG, "No OPERATION is provided");
			}

		}
	}

	private void insertOrUpdateOneItem(Bundle extras) {
		IModel item = extras.getParcelable(DATA);
		if (item == null) {
			return;
		}

		ContentValues values = item.getContentValues();
		Uri uri = item.getUri();
		// Nothing is written when the model yields no values or no target Uri.
		if (values == null || uri == null) {
			return;
		}

		// This is an insert call; whether an existing row is replaced depends on the provider
		// behind the uri.
		getContentResolver().insert(uri, values);
	}

	@SuppressWarnings("unchecked")
	private void bulkInsertData(Bundle extras) {
		List<IModel> data = extras.getParcelableArrayList(DATA);
		// The -1 defaults mark a missing extra. Paging needs page of 0 or more and a positive
		// pagesize: page 2 with pagesize 20 takes the paged branch, while page 0 with pagesize 0
		// writes the whole list.
		int page = extras.getInt(PAGE, -1);
		int pagesize = extras.getInt(PAGESIZE, -1);

		if (page < 0 || pagesize <= 0) {
			if (data == null || data.size() <= 0) {
				return;
			}

			ContentValues[] values = ModelUtils.getContentValues(data);
			// All items go to the first item's Uri, including items whose own getUri would return
			// a different one.
			Uri uri = data.get(0).getUri();
			if (values == null || uri == null) {
				return;
			}

			getContentResolver().bulkInsert(uri, values);

		} else {
			if (data == null || data.size() <= 0) {
				return;
			}

			ContentValues[] values = ModelUtils.getContentValues(data, page,
					pagesize);
			Uri uri = data.get(0).getUri();
			if (values == null || uri == null) {
				return;
			}

			getContentResolver().bulkInsert(uri, values);
		}
	}

	@SuppressWarnings("unchecked")
	private void clearAndBulkInsertData(Bundle extras) {
		List<IModel> data = extras.getParcelableArrayList(DATA);
		int page = extras.getInt(PAGE, -1);
		int pagesize = extras.getInt(PAGESIZE, -1);
		String selection = extras.getString(SELECTION);
		String selectionargs[] = extras.getStringArray(SELECTIONARGS);

		if (page < 0 || pagesize <= 0) {
			if (data == null || data.size() <= 0) {
				return;
			}

			ContentValues[] values = ModelUtils.getContentValues(data);
			Uri uri = data.get(0).getUri();
			if (values == null || uri == null) {
				return;
			}

			// The delete runs only after values and the Uri have been checked, so an empty or
			// unusable list leaves existing rows untouched; selection and its arguments are passed
			// through as given, even when null.
			getContentResolver().delete(uri, selection, selectionargs);

			getContentResolver().bulkInsert(uri, values);

		} else {
			if (data == null || data.size() <= 0) {
				return;
			}

			ContentValues[] values = ModelUtils.getContentValues(data, page,
					pagesize);
			Uri uri = data.get(0).getUri();
			if (values == null || uri == null) {
				return;
			}

			getContentResolver().delete(uri, selection, selectionargs);

			getContentResolver().bulkInsert(uri, values);
		}
	}

}
