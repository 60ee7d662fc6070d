/*
 * Robolectric tests that start the app's launcher activity and drive its two-item price comparison
 * through the UI. A shared helper fills each side's price, quantity and unit spinner, then clicks
 * the compare button. A second helper checks the latest toast, the button's symbol and which
 * side's burst is shown. The activity field is rebuilt before every test, so tests share no screen
 * state.
 */
package com.lordavo.ojcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainActivityClassTest
{
	/**
	 * Expected texts use the default-locale currency format, so they match only if the activity
	 * formats money the same way.
	 */
	private final NumberFormat nf = NumberFormat.getCurrencyInstance();
	private Activity activity;

	/** Starts the activity that the manifest names as the launcher, as the device would. */
	@Before
	public void start() throws Exception
	{
		// getLaunchIntentForPackage returns null when no launcher activity is declared, and the
		// next line would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lordavo.ojcalc");
		// setup() runs the activity through create, start and resume, so views and listeners exist
		// before any test touches them.
		activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
	}

	/**
	 * Unit arguments are spinner positions in the order checked by startShowsCalculator, e.g. 4 is
	 * gallon and 6 is L.
	 */
	private void compare(String price1, String quant1, int unit1, String price2, String quant2, int unit2)
	{
		((EditText) activity.findViewById(R.id.txtprice1)).setText(price1);
		((EditText) activity.findViewById(R.id.txtquant1)).setText(quant1);
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(unit1);
		((EditText) activity.findViewById(R.id.txtprice2)).setText(price2);
		((EditText) activity.findViewById(R.id.txtquant2)).setText(quant2);
		((Spinner) activity.findViewById(R.id.spinner2)).setSelection(unit2);
		// Runs pending main-thread tasks so the spinner selections are applied before the click
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.gtlt).performClick();
	}

	private void assertResult(String toast, String button, int burstL, int burstR)
	{
		// Only the newest toast is checked, so toasts from earlier compare calls in the same test
		// don't interfere.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(button, ((Button) activity.findViewById(R.id.gtlt)).getText().toString());
		assertEquals(burstL, activity.findViewById(R.id.burstL).getVisibility());
		assertEquals(burstR, activity.findViewById(R.id.burstR).getVisibility());
	}

	@Test
	public void startShowsCalculator()
	{
		Spinner s1 = activity.findViewById(R.id.spinner1);
		String[] units = {"fl oz", "cup", "pint", "quart", "gallon", "mL", "L"};
		assertEquals(units.length, s1.getCount());
		for (int i = 0; i < units.length; i++)
			assertEquals(units[i], s1.getItemAtPosition(i));
		// Both spinners must share one adapter object, not merely equal contents.
		assertEquals(s1.getAdapter(), ((Spinner) activity.findViewById(R.id.spinner2)).getAdapter());
		assertEquals(nf.format(0), ((EditText) activity.findViewById(R.id.txtprice1)).getHint().toString());
		assertEquals(nf.format(0), ((EditText) activity.findViewById(R.id.txtprice2)).getHint().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageButton01).getVisibility());
		assertEquals("Go", ((Button) activity.findViewById(R.id.gtlt)).getText().toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.burstL).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.burstR).getVisibility());
	}

	@Test
	public void compareAcrossUnitsMarksCheaperItem()
	{
		// $4.00 for 1 gallon is 4 / 128 per fl oz; $1.50 for 1 L is 1.5 / 33.814022.
		compare("4.00", "1", 4, "1.50", "1", 6);
		// A is 4/128 ≈ 0.031 and B is 1.5/33.814022 ≈ 0.044, so A is cheaper: "<" and only the
		// left burst shows.
		assertResult("Price per fluid ounce\nA: " + nf.format(4 / 128.0) + "    B: "
				+ nf.format(1.5 / 33.814022), "<", View.VISIBLE, View.INVISIBLE);

		// A cup at $2 is 2/8 = 0.25 and 8 fl oz at $1 is 0.125, so B wins: ">" and only the right
		// burst shows.
		compare("2", "1", 1, "1", "8", 0);
		assertResult("Price per fluid ounce\nA: " + nf.format(0.25) + "    B: " + nf.format(0.125),
				">", View.INVISIBLE, View.VISIBLE);

		// 16 fl oz and one pint both cost 3/16, so the result is "=" with both bursts shown.
		compare("3", "16", 0, "3", "1", 2);
		assertResult("Price per fluid ounce\nA: " + nf.format(3 / 16.0) + "    B: " + nf.format(3 / 16.0),
				"=", View.VISIBLE, View.VISIBLE);
	}

	@Test
	public void missingOrNonPositiveInputResetsButton()
	{
		// A valid comparison first replaces "Go" with a symbol, so the next step proves bad input
		// puts "Go" back.
		compare("4", "1", 0, "1", "1", 0);
		compare("4", "1", 0, "", "1", 0);
		assertResult("Not enough information to compare", "Go", View.INVISIBLE, View.INVISIBLE);

		compare("4", "0", 0, "1", "1", 0);
		assertResult("Quantities must be more than zero", "Go", View.INVISIBLE, View.INVISIBLE);

		compare("4", "1", 0, "1", "1", 0);
		// A lone "." must be reported as non-numeric rather than read as zero.
		compare(".", "1", 0, "1", "1", 0);
		assertResult("Prices and quantities must be numbers", "Go", View.INVISIBLE, View.INVISIBLE);
	}

	@Test
	public void unitFactorsAreFluidOunces()
	{
		mainActivityClass main = (mainActivityClass) activity;
		// A delta of 0 demands exact equality with each factor.
		double[] factors = {1, 8, 16, 32, 128, .033814024, 33.814022, 1};
		for (int unit = 0; unit < factors.length; unit++)
			assertEquals(factors[unit], main.getmulti(unit), 0);
	}

	@Test
	public void aboutShowsNameVersionAndDescription()
	{
		activity.findViewById(R.id.ImageButton01).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About OJ Calc", shadowOf(dialog).getTitle().toString());
		// The message is the version line, a blank line, then the description string resource.
		assertEquals("Version: 1.0\n\n" + activity.getString(R.string.app_description),
				((TextView) shadowOf(dialog).getView()).getText().toString());
		assertEquals(activity.getString(android.R.string.ok),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
