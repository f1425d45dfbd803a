package com.prisaro.android.prisaro;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() throws Exception {
        Samples.serve();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    @Test
    public void listsTheIndexMatches() throws Exception {
        Samples.until(() -> Samples.rows(list).equals(Arrays.asList("18:00 101", "20:30 102", "22:45 103")));
    }
}
