package com.dalmelor.news;

import static org.junit.Assert.assertEquals;

import com.dalmelor.news.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsWithItsResources() {
        assertEquals("达美乐步", App.getInstance().getString(R.string.app_name));
    }
}
