/*
 * Binds twenty-seven views of a TrackClientActivity layout, including text views, images, linear
 * layouts, a relative layout and a map view, into the activity's fields. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches the given root.
 * Each lookup needs both the id and the class to match, or binding fails with an exception naming
 * the field. unbind nulls every field in the same order they were bound and may be called only
 * once.
 */
package com.dalmelor.news.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dalmelor.news.R;

public class TrackClientActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and a later unbind call then throws.
   */
  private TrackClientActivity target;

  public TrackClientActivity_ViewBinding(TrackClientActivity target) {
    // The layout must already be set on the window, or the required lookups below cannot find
    // their ids.
    this(target, target.getWindow().getDecorView());
  }

  public TrackClientActivity_ViewBinding(TrackClientActivity target, View source) {
    this.target = target;

    target.tv_user_step_bai = Utils.findRequiredViewAsType(source, R.id.tv_user_step_bai, "field 'tv_user_step_bai'", TextView.class);
    target.tv_licheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tv_licheng'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
    target.img_tou = Utils.findRequiredViewAsType(source, R.id.img_tou, "field 'img_tou'", ImageView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.img_user_photo = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'img_user_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_run_step = Utils.findRequiredViewAsType(source, R.id.tv_run_step, "field 'tv_run_step'", TextView.class);
    target.tv_newather = Utils.findRequiredViewAsType(source, R.id.tv_newather, "field 'tv_newather'", TextView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    // The field name and the layout id differ here: textureMapView is found under
    // activity_track_search_map and must be a TextureMapView.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.activity_track_search_map, "field 'textureMapView'", TextureMapView.class);
    target.tv_time_share = Utils.findRequiredViewAsType(source, R.id.tv_time_share, "field 'tv_time_share'", TextView.class);
    // id_share is a RelativeLayout, unlike the LinearLayout share rows ll_share_wx, ll_share_pyq
    // and ll_share. A layout change to either type needs the class here changed too.
    target.id_share = Utils.findRequiredViewAsType(source, R.id.id_share, "field 'id_share'", RelativeLayout.class);
    target.image_map = Utils.findRequiredViewAsType(source, R.id.image_map, "field 'image_map'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_share_step = Utils.findRequiredViewAsType(source, R.id.tv_share_step, "field 'tv_share_step'", TextView.class);
    target.tv_name_share = Utils.findRequiredViewAsType(source, R.id.tv_name_share, "field 'tv_name_share'", TextView.class);
    target.tv_share_config = Utils.findRequiredViewAsType(source, R.id.tv_share_config, "field 'tv_share_config'", TextView.class);
    target.img_er = Utils.findRequiredViewAsType(source, R.id.img_er, "field 'img_er'", ImageView.class);
    target.ll_share_wx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'll_share_wx'", LinearLayout.class);
    target.ll_share_pyq = Utils.findRequiredViewAsType(source, R.id.ll_share_pyq, "field 'll_share_pyq'", LinearLayout.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.img_run = Utils.findRequiredViewAsType(source, R.id.img_run, "field 'img_run'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrackClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    // Each field bound in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list.
    target.tv_user_step_bai = null;
    target.tv_licheng = null;
    target.tv_day = null;
    target.tv_fen = null;
    target.img_tou = null;
    target.ll_two = null;
    target.img_user_photo = null;
    target.tv_name = null;
    target.tv_local = null;
    target.tv_time = null;
    target.tv_run_step = null;
    target.tv_newather = null;
    target.img_share = null;
    // Only the activity's reference to the map view is cleared here. The map view itself is not
    // stopped by this method.
    target.textureMapView = null;
    target.tv_time_share = null;
    target.id_share = null;
    target.image_map = null;
    target.img_back = null;
    target.tv_share_step = null;
    target.tv_name_share = null;
    target.tv_share_config = null;
    target.img_er = null;
    target.ll_share_wx = null;
    target.ll_share_pyq = null;
    target.img_delete = null;
    target.img_run = null;
    target.ll_share = null;
  }
}
