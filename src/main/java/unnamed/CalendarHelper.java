package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date that days can be added to, read as java.util.Date reads its year (from 1900) and month (from 0); the day is the day of the month. */
public final class CalendarHelper
{
	private Calendar calendar = Calendar.getInstance();

	public CalendarHelper(Date date)
	{
		calendar.setTime(date);
	}

	public void addDays(int days)
	{
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear()
	{
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth()
	{
		return calendar.get(Calendar.MONTH);
	}

	public int getDay()
	{
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
