/*
 * Drives the vehicle by writing one letter per direction button over the socket held in
 * MainActivity.mBluetoothSocket, and shows the chosen direction in a status label. onCreate binds
 * five direction buttons and a controls button to this activity, and onClick switches on the
 * clicked view's id. Each direction branch updates textStatus, gets the socket's output stream
 * again and writes its letter: left l, right r, forward f, back b, stop s. The controls button
 * shows a help dialog and sends nothing.
 */
package com.quanotor.robotcontrol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

public class ActivityVehicle extends AppCompatActivity implements View.OnClickListener {

    TextView textStatus;
    /**
     * about_controls is bound to the view with id controls, which is the id the switch below
     * matches to show the help dialog.
     */
    Button left, right, forward, back, stop, about_controls;
    OutputStream mmOutputStream;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);

        textStatus = findViewById(R.id.textStatus);

        about_controls = findViewById(R.id.controls);

        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        forward = findViewById(R.id.forward);
        back = findViewById(R.id.back);
        stop = findViewById(R.id.stop);


        left.setOnClickListener(this);
        right.setOnClickListener(this);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        stop.setOnClickListener(this);

        about_controls.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Cases match layout ids, so each button needs a distinct id in activity_vehicle. Any
        // other view that uses this listener falls to default and does nothing.
        switch (v.getId()) {

            case R.id.left:
                // The label is set before the write, so it shows the chosen direction even when
                // sending fails; a Toast then says the command was not sent.
                textStatus.setText("Left");
                try {
                    mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                    String command = "l";
                    // The letter l writes the single byte 0x6C.
                    mmOutputStream.write(command.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.right:
                textStatus.setText("Right");
                try {
                    mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                    String command = "r";
                    mmOutputStream.write(command.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.forward:
                textStatus.setText("Forward");
                try {
                    mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                    // Forward sends f and back sends b. The arm screen sends b for base right and
                    // f for claw close, so the same byte means different moves on the two screens.
                    String command = "f";
                    mmOutputStream.write(command.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.back:
                textStatus.setText("Back");
                try {
                    mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                    String command = "b";
                    mmOutputStream.write(command.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.stop:
                textStatus.setText("Stop");
                try {
                    mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                    // Stop sends s, byte 0x73, which the serial screen also sends for its star
                    // key.
                    String command = "s";
                    mmOutputStream.write(command.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.controls:

                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Controls");
                // The text comes from vehicle_controls. OK has no listener, so it only closes the
                // dialog.
                builder.setMessage(R.string.vehicle_controls);
                builder.setPositiveButton("OK", null);
                builder.show();

                break;

            // Any id not listed above ends here and sends nothing.
            default:
                break;
        }
    }


}
