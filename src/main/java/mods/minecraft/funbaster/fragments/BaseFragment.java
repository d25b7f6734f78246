/*
 * Shared base for the app's fragments, giving subclasses the host activity and a view field they
 * fill in onCreateView.
 */
package mods.minecraft.funbaster.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mods.minecraft.funbaster.interfaces.Constants;

public abstract class BaseFragment extends Fragment implements Constants {

    protected AppCompatActivity activity;
    protected View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }
}
