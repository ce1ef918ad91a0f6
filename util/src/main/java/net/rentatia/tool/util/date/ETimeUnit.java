package net.rentatia.tool.util.date;

/**
 * 时间单位
 *
 * @see ETimeUnit#DAY
 * @see ETimeUnit#MONTH
 * @see ETimeUnit#SEASON
 * @see ETimeUnit#TENDAYS
 * @see ETimeUnit#WEEK
 * @see ETimeUnit#YEAR
 *
 *
 */
public enum ETimeUnit
{
	/**
	 * 天
	 */
	DAY(1),
	/**
	 * 周
	 */
	WEEK(2),
	/**
	 * 旬
	 */
	TENDAYS(3),
	/**
	 * 月
	 */
	MONTH(4),
	/**
	 * 季
	 */
	SEASON(5),
	/**
	 * 年
	 */
	YEAR(6);
	
	
	/**
	 * Codes run 1 (DAY) to 6 (YEAR), shortest unit first; each equals ordinal() plus one.
	 */
	private int value;
	
	private ETimeUnit(int value)
	{
		this.value = value;
	}
	
	public int getValue()
	{
		return value;
	}
	
	
}
