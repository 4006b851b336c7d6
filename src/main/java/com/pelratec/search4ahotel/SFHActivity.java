/*
 * Hosts one fragment at a time in R.id.container and swaps it when its fragments call the
 * EventInterface callbacks. onCreate shows FirstFragment. FragmentChange and OnClickEventBundle
 * replace the fragment kept in newFragment, and only the second-fragment case pushes a back stack
 * entry named A_B_TAG with the tag SecondFragment. onBackPressed uses that tag to decide between
 * popping back and closing the activity.
 */
package com.pelratec.search4ahotel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;

public class SFHActivity extends FragmentActivity implements EventInterface {
	Fragment newFragment = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or the framework throws, so
		// this runs ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentChange(FirstFragment.class.getName());

	}



	@Override
	public void OnClickEvent(String ClassName) {
		FragmentChange(ClassName);
	}


	/**

	 * @Description Display the selected fragment
	 * @param ClassName
	 */
	public void FragmentChange(String ClassName){
		System.out.println("OnChange :"+ClassName);

		// Names are compared case-insensitively, and a name that matches neither branch leaves the
		// screen unchanged.
		if (ClassName.equalsIgnoreCase(FirstFragment.class.getName())){

			if (newFragment!=null){
				getSupportFragmentManager().beginTransaction().remove(newFragment).commit();
				// Drops any A_B_TAG entry, so a return to the first fragment leaves nothing for
				// onBackPressed to pop.
				getSupportFragmentManager().popBackStack();
			}
			newFragment =Fragment.instantiate(this.getApplicationContext(),ClassName );

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_in_right);
			transaction.replace(R.id.container, newFragment);
			transaction.commit();
		}else if (ClassName.equalsIgnoreCase("com.pelratec.fragments.SecondFragment")){

			newFragment =Fragment.instantiate(this.getApplicationContext(),ClassName );

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_in_left);
			transaction.replace(R.id.container, newFragment, "SecondFragment");
			// The named entry lets onBackPressed undo this transaction and bring back the fragment
			// it replaced.
			transaction.addToBackStack("A_B_TAG");
			transaction.commit();			

		}


	}


	/**
	 * @Description Display the selected Fragment with data bundle
	 */
	@Override
	public void OnClickEventBundle(String ClassName,Bundle bundle) {
		System.out.println("OnClick :"+ClassName);
		// As in FragmentChange, the current fragment goes and the back stack entry pushed for the
		// second fragment is popped.
		if (newFragment!=null){
			getSupportFragmentManager().beginTransaction()
			.remove(newFragment).commit();
			getSupportFragmentManager().popBackStack();
		}
		newFragment =Fragment.instantiate(this.getApplicationContext(),ClassName );
		// Arguments are attached while the fragment is still unadded, before its transaction
		// commits.
		newFragment.setArguments(bundle);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, newFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();	


	}

	/**
	 * @Description Listen back press state and execute respective task
	 */
	@Override
	public  void onBackPressed(){		


		// Only the second-fragment branch of FragmentChange sets this tag, so a back press there
		// pops to the earlier fragment, and anywhere else it finishes the activity.
		if (getSupportFragmentManager().findFragmentByTag("SecondFragment")!=null)
		{			
			getSupportFragmentManager().popBackStack("A_B_TAG",FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}else
		{
			finish();
		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Tracking errors are printed and swallowed so they cannot break the lifecycle callback.
		try{
			EasyTracker.getInstance(this).activityStart(this);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	  public void onStop() {
	    super.onStop();
	    try{
	    EasyTracker.getInstance(this).activityStop(this);
	    }catch(Exception e)
		{
			e.printStackTrace();
		}
	  }
}
