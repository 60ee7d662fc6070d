/*
 * Compares two items by price per fluid ounce. The two spinner listeners store each chosen unit's
 * index in unit1 and unit2. When the button is pressed, calculate parses the four text fields and
 * uses getmulti to turn each quantity into fluid ounces. It then divides each price by that
 * amount, shows both per-ounce prices in a toast, and sets the button to >, < or =. The position
 * of each unit in units must match the cases in getmulti. The about button opens a dialog built by
 * AboutDialogBuilder.
 */
package com.lordavo.ojcalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class mainActivityClass extends Activity
{
	/**
	 * Hold the last parsed inputs; calculate overwrites price1 and price2 with their per-ounce
	 * values.
	 */
	private double price1 = 0;
	private double price2 = 0;
	private double quant1 = 0;
	private double quant2 = 0;

	private EditText txtprice1;
	private EditText txtprice2;
	private EditText txtquant1;
	private EditText txtquant2;

	private ImageView burstL;
	private ImageView burstR;
	private ImageButton about;

	Spinner s1;
	Spinner s2;

	private Button gtlt;

	/**
	 * A spinner position indexes this array, and getmulti reads the same positions, so reordering
	 * one means reordering the other.
	 */
	private String[] units = {"fl oz", "cup", "pint", "quart", "gallon", "mL", "L"};
	/**
	 * Both start at 0, which is fl oz, until a spinner reports a selection.
	 */
	public int unit1;
	public int unit2;

	/**
	 * Written by every getmulti call, so it holds the factor from the most recent call.
	 */
	public double multi;

	/**
	 * Currency format of the default locale, used for the field hints and for the result toast.
	 */
	public NumberFormat nf = NumberFormat.getCurrencyInstance();


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initControls();
	}

	private void initControls()
	{
		// EditText fields
		txtprice1 = findViewById(R.id.txtprice1);
		txtprice2 = findViewById(R.id.txtprice2);
		txtquant1 = findViewById(R.id.txtquant1);
		txtquant2 = findViewById(R.id.txtquant2);

		// Show a zero currency amount as hint
		txtprice1.setHint(nf.format(0));
		txtprice2.setHint(nf.format(0));

		// Spinners
		s1 = findViewById(R.id.spinner1);
		s2 = findViewById(R.id.spinner2);
		// Both spinners share one adapter, so they list the same units in the same order.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
		(this,android.R.layout.simple_spinner_item, units);

		s1.setAdapter(adapter);
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				unit1 = s1.getSelectedItemPosition();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		s2.setAdapter(adapter);
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				unit2 = s2.getSelectedItemPosition();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Button
		gtlt = findViewById(R.id.gtlt);
		gtlt.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v )
			{ calculate(); }
		});

		// Burst images mark the cheaper item
		burstR = findViewById(R.id.burstR);
		burstL = findViewById(R.id.burstL);

		about = findViewById(R.id.ImageButton01);
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showabout();
			}
		});
	}

	/**
	 * Returns how many fluid ounces one of the given unit holds. For example, unit 3 (quart) gives
	 * 32, so 2 quarts count as 64 fl oz. Any index outside 1 to 6 falls to the default and gives
	 * 1.
	 */
	double getmulti(int unit)
	{
		multi = 1;

		switch (unit)
		{
		case 1: // cup
			multi *= 8;
			break;
		case 2: // pint
			multi *= 16;
			break;
		case 3: // quart
			multi *= 32;
			break;
		case 4: // gallon
			multi *= 128;
			break;
		case 5: // mL
			multi *= .033814024;
			break;
		case 6: // L
			multi *= 33.814022;
			break;
		default: // fl oz
			break;
		}

		return multi;
	}

	/**
	 * If the package lookup fails, the exception is only printed and no dialog appears.
	 */
	private void showabout()
	{ 
		try {
			AboutDialogBuilder.create(this).show();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
	}

	public static class AboutDialogBuilder
	{
		public static AlertDialog create(Context context) throws PackageManager.NameNotFoundException
		{
			// Looks up this app's own package to read its version name.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			String aboutTitle = String.format("About %s", context.getString(R.string.app_name));
			String versionString = String.format("Version: %s", pInfo.versionName);
			String aboutText = context.getString(R.string.app_description);

			// Create a TextView and set its content
			final TextView message = new TextView(context);

			// And fix padding
			message.setPadding(5, 5, 5, 5);
			// Insert item into layout
			message.setText(versionString + "\n\n" + aboutText);
			// Turns any links in the version and description text into clickable links.
			Linkify.addLinks(message, Linkify.ALL);
			// Build dialog
			return 
					new AlertDialog.Builder(context)
			.setTitle(aboutTitle)
			.setCancelable(true)
			.setIcon(R.drawable.icon)
			.setPositiveButton(context.getString(android.R.string.ok), null)
			.setView(message)
			.create();
		}
	}
	
	/**
	 * Every failure path resets the button to "Go" and hides both bursts, so no earlier result
	 * stays on screen.
	 */
	private void calculate()
	{
		//Get Values
		InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard, using txtprice1's window token, so the result is not covered.
		imm.hideSoftInputFromWindow(txtprice1.getWindowToken(), 0);
		
		String price1txt = txtprice1.getText().toString().trim();
		String price2txt = txtprice2.getText().toString().trim();
		String quant1txt = txtquant1.getText().toString().trim();
		String quant2txt = txtquant2.getText().toString().trim();

		// All four fields must be non-empty before any parsing; an empty field leads to the else
		// branch.
		if( price1txt.length()!=0 && price2txt.length()!=0 && 
				quant1txt.length()!=0 && quant2txt.length()!=0)
		{
			try
			{
				price1 = Double.parseDouble(price1txt);
				price2 = Double.parseDouble(price2txt);
				quant1 = Double.parseDouble(quant1txt);
				quant2 = Double.parseDouble(quant2txt);
			}
			catch (NumberFormatException e)
			{
				Toast.makeText(getApplicationContext(), "Prices and quantities must be numbers",
						Toast.LENGTH_SHORT).show();
				gtlt.setTextSize(20);
				gtlt.setText("Go");
				burstL.setVisibility(View.INVISIBLE);
				burstR.setVisibility(View.INVISIBLE);
				return;
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Not enough information to compare",
					Toast.LENGTH_SHORT).show();
			gtlt.setTextSize(20);
			gtlt.setText("Go");
			burstL.setVisibility(View.INVISIBLE);
			burstR.setVisibility(View.INVISIBLE);
			return;
		}


		// Check for bad inputs
		if( quant1 <= 0 || quant2 <= 0 )
		{
			Toast.makeText(getApplicationContext(), "Quantities must be more than zero",
					Toast.LENGTH_SHORT).show();
			gtlt.setTextSize(20);
			gtlt.setText("Go");
			burstL.setVisibility(View.INVISIBLE);
			burstR.setVisibility(View.INVISIBLE);
			return;
		}
		// Calculate
		double multi1 = getmulti(unit1);
		double multi2 = getmulti(unit2);

		// Example: a price of 3.00 for 2 cups gives 3 / (2 × 8) = 0.1875 per fluid ounce.
		price1 /= (quant1 * multi1);
		price2 /= (quant2 * multi2);

		Toast.makeText(getApplicationContext(), "Price per fluid ounce\nA: " 
				+ nf.format(price1) + "    B: " + nf.format(price2), 
				Toast.LENGTH_LONG).show();

		// The result symbol is shown larger than the 20-size "Go" text.
		gtlt.setTextSize(30);

		// If A costs more per ounce, only the right burst is shown, marking B.
		if( price1 > price2 ) // Display greater than symbol
		{
			gtlt.setText(">");
			burstL.setVisibility(View.INVISIBLE);
			burstR.setVisibility(View.VISIBLE);
		}
		else if ( price1 < price2 ) // less than
		{
			gtlt.setText("<");
			burstR.setVisibility(View.INVISIBLE);
			burstL.setVisibility(View.VISIBLE);
		}
		else						// cost is equal
		{
			// When both per-ounce prices are exactly equal, both bursts are shown.
			burstL.setVisibility(View.VISIBLE);
			burstR.setVisibility(View.VISIBLE);
			gtlt.setText("=");
		}
	}
}
