/*
 * Launches the app under Robolectric against the local hotel API, prints each visible control of
 * the first screen and saves that screen as a PNG. startHotelApi runs before the activity is built
 * because Constants reads the hotelapi properties once, when the class is first loaded; print
 * walks the view tree depth first and uses text for a spinner's row.
 */
package com.pelratec;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratec.search4ahotel.SFHActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (mvn test -Dtest=Start): the hotel-API stand-in, then the
 * launcher activity; prints what the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppHost.startHotelApi();
		System.out.println("Hotel API stand-in: " + System.getProperty("hotelapi.base"));
		SFHActivity activity = Robolectric.buildActivity(SFHActivity.class).setup().get();
		// Runs work posted to the main thread so the first fragment is in place before the views
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		System.out.println("First screen of " + activity.getClass().getSimpleName() + ":");
		print(root);

		// Width and height are kept at least 1 because createBitmap refuses a zero size, which a
		// view that was never laid out would give.
		Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
	}

	// One line per shown control: its kind and its text (a field's hint when empty).
	static void print(View view) {
		// A hidden or gone view is skipped together with everything under it.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A spinner prints the label of its selected row; one whose selected row is not a
		// ViewGroup prints nothing, since the last branch skips spinners too.
		if (view instanceof Spinner && ((Spinner) view).getSelectedView() instanceof ViewGroup)
			System.out.println("  Spinner: " + text(((Spinner) view).getSelectedView()));
		else if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty EditText shows its hint in brackets; any other empty TextView prints an
			// empty value.
			String shown = tv.getText().length() == 0 && tv instanceof EditText ? "(" + tv.getHint() + ")" : tv.getText().toString();
			System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
		} else if (view instanceof ViewGroup && !(view instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	/**
	 * Only direct children are looked at; the first TextView wins, and a row without one gives an
	 * empty string.
	 */
	static String text(View row) {
		for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
			if (((ViewGroup) row).getChildAt(i) instanceof TextView)
				return ((TextView) ((ViewGroup) row).getChildAt(i)).getText().toString();
		return "";
	}
}
