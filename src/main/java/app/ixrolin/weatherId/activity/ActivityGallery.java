/*
 * Lists the .jpg files in the photo folder on external storage and shows each in a grid cell 240
 * pixels high, decoded at reduced size and cropped to fill the cell. The file list is read once,
 * in onCreate, and the adapter decodes a file each time the grid asks for a cell.
 */
package app.ixrolin.weatherId.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.item.Cons;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Shows the photos saved in the Weats folder, scaled down, in a grid.
 */
public class ActivityGallery extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gallery);
		File dir = new File(Environment.getExternalStorageDirectory(), Cons.FOLDER_NAME);
		File[] photos = dir.listFiles(new FilenameFilter() {
			public boolean accept(File d, String name) {
				// Lowercasing makes the match ignore case, so PHOTO.JPG is listed too; .jpeg files
				// are not.
				return name.toLowerCase().endsWith(".jpg");
			}
		});
		// listFiles returns null when the folder is missing or unreadable; an empty array gives an
		// empty grid instead.
		if (photos == null) {
			photos = new File[0];
		}
		GridView grid = (GridView) findViewById(R.id.gridView);
		// Resource id 0 is passed because getView builds its own view and never inflates one.
		grid.setAdapter(new ArrayAdapter<File>(this, 0, photos) {
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is not reused, so every cell decodes its file again.
				ImageView image = new ImageView(getContext());
				image.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 240));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 keeps every fourth pixel each way: a 4000 by 3000 photo decodes
				// as 1000 by 750, a sixteenth of the memory.
				options.inSampleSize = 4;
				image.setImageBitmap(BitmapFactory.decodeFile(
						getItem(position).getAbsolutePath(), options));
				return image;
			}
		});
	}
}
