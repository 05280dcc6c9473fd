/*
 * Keeps a list of UPnP DMR devices refreshed in the background and answers index-based queries
 * about it. Constructing the manager starts an AsyncTask. Every 3 seconds the task asks
 * SystemManager to search, reads its DMR devices and publishes them. onProgressUpdate runs on the
 * UI thread and replaces the adapter contents with that collection. The getters and
 * setSelectedDevice index into the adapter, so an index refers to the most recently published
 * snapshot. stopScan ends the loop and refreshDeviceList starts a new one.
 */
package com.calnolor.video.upnp.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;

import java.util.Collection;

import org.fourthline.cling.model.meta.Device;

public class DeviceListManager {
	// Adapter of imported devices
	private ArrayAdapter<Device> mArrayAdapter;
	/**
	 * Handle of the running scan task, or null after stopScan.
	 */
	private AsyncTask mUpdateDeviceTask;
	public static DeviceListManager instance = null;

	/**
	 * Returns the shared manager and creates it on the first call, which also starts the scan. The
	 * constructor is public, so direct construction starts a separate scan with its own adapter.
	 */
	public static DeviceListManager newInstance() {
		if (instance == null) {
			instance = new DeviceListManager();
		}

		return instance;
	}

	public DeviceListManager() {
		// Resource id 0 is passed because getView is overridden and never inflates a layout.
		mArrayAdapter = new DeviceListAdapter(MyApplication.getInstance(), 0);
		mUpdateDeviceTask = new UpdateDeviceListTask().execute();
	}

	/**
	 * Logs every device name, then hands the chosen device to SystemManager. No exception is
	 * caught here, so an index outside 0 to count-1 lets the list's IndexOutOfBoundsException
	 * propagate.
	 */
	public void setSelectedDevice(int index) {
		String Des = "";

		for (int i = 0; i < mArrayAdapter.getCount(); i++) {
			Device dev = mArrayAdapter.getItem(i);
			Des = dev.getDetails().getFriendlyName();
			Util.Trace("zhangzhu Device" + i + " is " + Des);
		}

		Device selDevice = mArrayAdapter.getItem(index);
		Des = selDevice.getDetails().getFriendlyName();
		Util.Trace("zhangzhu setSelectedDevice " + Des);

		SystemManager.getInstance().setSelectedDevice(selDevice);
	}

	public String getDeviceFriendName(int index) {
		String Des = "";

		// Any failure, including a bad index, makes this return null rather than the empty string.
		try {
			Device dev = mArrayAdapter.getItem(index);
			Des = dev.getDetails().getFriendlyName();

			Util.Trace("zhangzhu DeviceFriendName is  " + Des);
			Util.Trace("zhangzhu udn is  "
					+ dev.getIdentity().getUdn().getIdentifierString());
		} catch (Exception e) {
			return null;
		}

		return Des;
	}

	public String getDeviceIp(int index) {
		String Des = "";
		try {
			Device dev = mArrayAdapter.getItem(index);
			// Returns "" when the index is invalid or the device has no presentation URI, since
			// either throws inside the try.
			Des = dev.getDetails().getPresentationURI().getHost();

			Util.Trace("zhangzhu ip host is  " + Des);
		} catch (Exception e) {
			return "";
		}

		return Des;
	}

	public int getDeviceCount() {
		int Num = mArrayAdapter.getCount();
		Util.Trace("zhangzhu DeviceNum is  " + Num);
		return Num;
	}

	public void stopScan() {
		if (mUpdateDeviceTask != null) {
			// cancel(true) interrupts the background thread, so a thread sleeping in Thread.sleep
			// leaves through the InterruptedException branch.
			mUpdateDeviceTask.cancel(true);
			mUpdateDeviceTask = null;
		}
	}

	public void refreshDeviceList() {
		stopScan();

		// A fresh task object is needed because an AsyncTask instance can be executed only once.
		mUpdateDeviceTask = new UpdateDeviceListTask().execute();
	}

	/*
	 * Thread to search the devices
	 */
	private class UpdateDeviceListTask extends
			AsyncTask<Void, Collection<Device>, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			SystemManager deviceManager = SystemManager.getInstance();

			// The loop ends only on interruption or when isCancelled is seen after a publish.
			while (true) {
				Util.Trace("zhangzhu Search devices");

				try {
					// The first search happens only after this 3-second delay, so the list stays
					// empty for at least that long after a start or refresh.
					Thread.sleep(3000);

					deviceManager.searchAllDevices();

					Collection<Device> devices = deviceManager.getDmrDevices();

					// Send message to GUI for UI update
					publishProgress(devices);

				} catch (InterruptedException ex) {
					Util.Trace("zhangzhu Interrupt update thread!");
					return null;
				}
				// Cancel
				if (isCancelled()) {
					return null;
				}
			}
		}

		@SuppressLint("NewApi")
		@Override
		protected void onProgressUpdate(Collection<Device>... values) {
			// values[0] is the collection passed to publishProgress. Clearing before addAll makes
			// the adapter mirror exactly the latest search result, and addAll needs API 11, hence
			// the NewApi suppression.
			Collection<Device> devices = values[0];
			// UPnP DMR devices are added to the list view
			// Notify adapter the data have been changed
			mArrayAdapter.clear();
			mArrayAdapter.addAll(devices);
			Util.Trace("zhangzhu Device list update: "
					+ mArrayAdapter.getCount());
		}
	}

	/*
	 * Adapter to add the Imported device item
	 */
	private class DeviceListAdapter extends ArrayAdapter<Device> {
		private LayoutInflater mInflater;

		public DeviceListAdapter(Context context, int resource) {
			super(context, resource);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Returns the recycled view unchanged, which is null when none is supplied.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// User modified class, do not need to implement this method
			return convertView;
		}

	}
}
