/*
 * Sends one character per keypad press over the socket held in MainActivity.mBluetoothSocket.
 * onCreate makes this activity the click listener for twelve keypad buttons and a controls button.
 * onClick compares the clicked view's id with each keypad button's id. On a match it gets the
 * socket's output stream again and writes that key's character. Digits send themselves, star sends
 * s and hash sends h. The controls button opens a dialog with the serial_controls text and writes
 * nothing.
 */
package com.quanotor.robotcontrol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

public class ActivitySerial extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned from the socket on every press, so it only holds the stream used by the last
     * write.
     */
    OutputStream mmOutputStream;
    /**
     * The twelve keypad buttons and the controls button. Each must be found in activity_serial,
     * because a listener is set on every one of them without a null check.
     */
    Button one, two, three, four, five, six, seven, eight, nine, zero, star, hash, controls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial);

        controls = findViewById(R.id.controls);

        // A wrong or missing id here would leave the field null, and the matching
        // setOnClickListener call below would then fail.
        one = findViewById(R.id.serial_one);
        two = findViewById(R.id.serial_two);
        three = findViewById(R.id.serial_three);
        four = findViewById(R.id.serial_four);
        five = findViewById(R.id.serial_five);
        six = findViewById(R.id.serial_six);
        seven = findViewById(R.id.serial_seven);
        eight = findViewById(R.id.serial_eight);
        nine = findViewById(R.id.serial_nine);
        zero = findViewById(R.id.serial_zero);
        star = findViewById(R.id.serial_star);
        hash = findViewById(R.id.serial_hash);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        zero.setOnClickListener(this);
        star.setOnClickListener(this);
        hash.setOnClickListener(this);
        controls.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Matching is by id, and every if whose id matches writes its character. Each keypad
        // button therefore needs its own id in the layout for one press to send exactly one
        // character.
        if (v.getId() == one.getId()) {
            try {
                // The static field is read at click time, so the write goes to whatever socket
                // MainActivity.mBluetoothSocket holds at that moment, not the one it held when
                // this screen opened.
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "1";
                // One character gives one byte, e.g. "7" becomes 0x37. An IOException is printed
                // and a Toast says the command was not sent.
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == two.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "2";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == three.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "3";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == four.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "4";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == five.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "5";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == six.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "6";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == seven.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "7";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == eight.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "8";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == nine.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "9";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        // Zero sends the character 0, which writes the byte 0x30, not a zero-valued byte.
        if (v.getId() == zero.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "0";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        // Star sends the letter s, byte 0x73, rather than an asterisk character.
        if (v.getId() == star.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "s";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        // Hash sends the letter h, byte 0x68, rather than a # character.
        if (v.getId() == hash.getId()) {
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "h";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        // Unlike the keypad branches, this one compares the view itself rather than its id. It
        // writes nothing and only shows the serial_controls help text, which the listener-less OK
        // button closes.
        if (v == controls){

            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Controls");
            builder.setMessage(R.string.serial_controls);
            builder.setPositiveButton("OK", null);
            builder.show();

        }

    }
}
