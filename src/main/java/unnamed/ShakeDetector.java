package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Listens to the accelerometer and reports one shake, then stops until restarted. */
public final class ShakeDetector implements SensorEventListener
{
	/** Acceleration beyond gravity, in m/s², that counts as a shake. */
	private static final float THRESHOLD = 8f;
	private SensorManager sensorManager;
	private Runnable onShake;

	public ShakeDetector(SensorManager sensorManager, Runnable onShake)
	{
		this.sensorManager = sensorManager;
		this.onShake = onShake;
	}

	public void restart()
	{
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public void stop()
	{
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0], y = event.values[1], z = event.values[2];
		if(Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH) > THRESHOLD)
		{
			stop();
			onShake.run();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
