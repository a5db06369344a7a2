/*
 * Plays a timed splash sequence, then waits for the user to continue to MainActivity. onCreate
 * loads three view animations and posts two delayed tasks. At 500 ms the logo pops in by scaling.
 * At 3000 ms the logo plays its splash animation while the progress bar fades out and the text and
 * continue button fade in. gotoHome starts MainActivity and finishes this activity.
 */
package com.quanotor.robotcontrol;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    Context ctx;
    Button buttonContinue;
    TextView txtSplashText;
    ProgressBar progressBar;
    Animation animLogo, fadeIn, fadeOut;
    ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ctx = this;
        buttonContinue = findViewById(R.id.buttonContinue);
        txtSplashText = findViewById(R.id.txtSplashText);
        progressBar = findViewById(R.id.progressBar);
        animLogo = AnimationUtils.loadAnimation(this, R.anim.anim_on_splash);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        logo = findViewById(R.id.logo);

        // Both delays count from this point in onCreate and run on the UI thread. The 600 ms pop
        // ends at about 1100 ms, well before the 3000 ms task runs.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                popInLogo();
            }
        }, 500);

        logo.postDelayed(new Runnable() {
            @Override
            public void run() {
                logo.startAnimation(animLogo);
                progressBar.setVisibility(View.GONE);
                progressBar.startAnimation(fadeOut);
                txtSplashText.setVisibility(View.VISIBLE);
                txtSplashText.startAnimation(fadeIn);
                // The same fadeIn animation object runs on both the text and the button.
                buttonContinue.setVisibility(View.VISIBLE);
                buttonContinue.startAnimation(fadeIn);
            }
        }, 3000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void gotoHome(View v){
        Intent home = new Intent(this, MainActivity.class);
        startActivity(home);
        // Finishing removes the splash from the back stack, so pressing Back from MainActivity
        // does not return to it.
        finish();
    }

    private void popInLogo(){
        //Animation for an item appearing
        AnimatorSet logoPop = new AnimatorSet();
        logoPop.setDuration(600);
        logoPop.setInterpolator(new AccelerateDecelerateInterpolator());

        ArrayList<Animator> animList = new ArrayList<>();
        // Keyframes 0, 1.2 and 1 make the logo grow from nothing, overshoot by 20 percent, then
        // settle at full size over the set's 600 ms, with both axes played together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logo, "ScaleX", 0f, 1.2f, 1f);
        animList.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logo, "ScaleY", 0f, 1.2f, 1f);
        animList.add(scaleY);
        logoPop.playTogether(animList);
        // The logo is made visible just before the start. The first keyframe sets its scale to 0,
        // so it appears from a point.
        logo.setVisibility(View.VISIBLE);
        logoPop.start();
    }
}
