/*
 * Robolectric tests of the first screens. SplashActivity, after a wait, opens the tutorial on the
 * first launch and HomeActivity on later ones, and copies the sample photo. TutorialPagerActivity
 * lights one of five round indicators for the page shown, and its last page's button opens
 * HomeActivity.
 */
package app.ixrolin.weatherId.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.ixrolin.weatherId.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private ShadowActivity launch() throws InterruptedException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash acts only after a real wait shorter than this; idle then runs what it posted
		// to the main looper, after which it must be finishing.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		return shadowOf(splash);
	}

	@Test
	public void firstLaunchOpensTheTutorialAndLaterOnesHome() throws Exception {
		// Both launches share one test because Robolectric clears stored state between tests, and
		// the second launch must see what the first stored.
		ShadowActivity first = launch();
		assertEquals(TutorialPagerActivity.class.getName(),
				first.getNextStartedActivity().getComponent().getClassName());
		// A second null shows the splash started exactly one activity.
		assertNull(first.getNextStartedActivity());
		// The first launch also copies the sample photo from the assets into Weats.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Weats/weats_sample.jpg").isFile());

		ShadowActivity second = launch();
		assertEquals(HomeActivity.class.getName(),
				second.getNextStartedActivity().getComponent().getClassName());
		assertNull(second.getNextStartedActivity());
	}

	/**
	 * Searches only pages the pager has built; a page not built yet is not a child, so this
	 * returns null for it.
	 */
	private static View page(ViewPager pager, String title) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (((TextView) page.findViewById(R.id.pager_title)).getText().toString().equals(title)) {
				return page;
			}
		}
		return null;
	}

	/** One mark per indicator: o when it shows the round drawable, - when not. */
	private static String lit(TutorialPagerActivity tutorial) {
		String marks = "";
		for (View round : new View[] {tutorial.round1, tutorial.round2, tutorial.round3, tutorial.round4, tutorial.round5}) {
			// Any other background resource, such as the unselected drawable, gives -.
			marks += shadowOf(round.getBackground()).getCreatedFromResId() == R.drawable.round ? "o" : "-";
		}
		return marks;
	}

	@Test
	public void tutorialLastPageButtonOpensHome() {
		TutorialPagerActivity tutorial = Robolectric.buildActivity(TutorialPagerActivity.class).setup().get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		// Six pages but five indicators: pages 0 and 1 both light the first, as the two "o----"
		// checks show, and page 5 lights the last.
		assertEquals(6, pager.getAdapter().getCount());
		// The welcome page's button is hidden; on the last page it is shown.
		assertEquals(View.GONE, page(pager, "WELCOME !").findViewById(R.id.button1).getVisibility());
		assertEquals("o----", lit(tutorial));
		// Page 3 is built beside page 2, and going back to page 1 builds no page.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("-o---", lit(tutorial));
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("o----", lit(tutorial));

		// Jumping to the last page builds it, so page can find it by its title.
		pager.setCurrentItem(5, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("----o", lit(tutorial));
		View button = page(pager, "\"SHARE YOUR WEATHER\"").findViewById(R.id.button1);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent started = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(tutorial.isFinishing());
	}
}
