/*
 * Shows which device is connected, using the DeviceName extra of the starting intent. When one of
 * three layout rows is tapped, it opens the vehicle, arm or serial control screen. This activity
 * does not finish when it opens a screen, so leaving that screen returns here.
 */
package com.quanotor.robotcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class ActivitySelectType extends AppCompatActivity implements View.OnClickListener {

    String type[]={"Robotic Vehicle","Robotic - Arm","Serial Tx"};
    Spinner spinner;
    ListView listType;
    ArrayList<Type> listData;
    ListTypeAdapter adaptor;
    RelativeLayout layout_item_one;
    RelativeLayout layout_item_two;
    RelativeLayout layout_item_three;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);


        TextView textConnected = findViewById(R.id.textConnected);
        Intent intent = getIntent();
        // If the intent carries no DeviceName extra, getStringExtra returns null and the label
        // reads "Connected to null".
        String data = intent.getStringExtra("DeviceName");
        textConnected.setText("Connected to " + data);


        layout_item_one = findViewById(R.id.layout_item_one);
        layout_item_two = findViewById(R.id.layout_item_two);
        layout_item_three = findViewById(R.id.layout_item_three);

        layout_item_one.setOnClickListener(this);
        layout_item_two.setOnClickListener(this);
        layout_item_three.setOnClickListener(this);


    }


    @Override
    public void onClick(View v)
    {

        // Row one opens ActivityVehicle, row two opens ActivityArm and row three opens
        // ActivitySerial. The checks compare view references, so only the tapped row matches.
        if (layout_item_one == v)
        {
            Intent Vehicle = new Intent(this, ActivityVehicle.class);
            startActivity(Vehicle);
        }

        if (layout_item_two == v)
        {
            Intent Arm = new Intent(this, ActivityArm.class);
            startActivity(Arm);
        }


        if (layout_item_three == v)
        {
            Intent Serial = new Intent(this, ActivitySerial.class);
            startActivity(Serial);
        }

    }
}
