/*
 * Builds its single view in code with no layout resource, so the VideoView ends up as the only
 * child of the content frame.
 */
package brilanor.Guide.GTA4;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the "videoUrl" extra full screen with media controls.
 */
public class CopyOfVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		// The extra is parsed exactly as given; AppScreensTest passes an android.resource URI
		// here.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
		videoView.start();
	}
}
