/*
 * Works out the device's province, province id and city from its public IP on a worker thread and
 * hands them to a callback. init starts a thread that tries each source in ips in turn:
 * GetProvinceToText downloads the page and extracts the regex's first group. GetLocationData
 * scores that text against Constants.PROVINCE_ALL, and GetLocationCityData then searches that
 * province's cities. Results sit in static fields that start at the "other" province and city, and
 * those are the values delivered when no source matches.
 */
package com.mitanix.location;

import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IP截取
 */
public class PhoneIPUtil {
	private static PhoneIPUtil instance = null;
	public  static interface IpCallBack
	{
		public void onResult(String province, String provinceid, String city);
	}
	
	private PhoneIPUtil()
	{
	}
	
	public static PhoneIPUtil getInstance()
	{
		if (instance == null) {
			instance = new PhoneIPUtil();
		}
		return instance;
	}
	
	private static IpCallBack m_callback;
	/**
	 * Defaults stay in place when no source yields a province, and they are what the callback then
	 * receives.
	 */
	private static String m_province = Constants.PROVINCE_OTHER[1];
	private static String m_provinceId = Constants.PROVINCE_OTHER[0];
	private static String m_city = "other";
	
	public void init(IpCallBack callback)
	{
		m_callback = callback;
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// Looper.prepare gives the worker thread a message loop, and Looper.loop after
					// the callback keeps that thread running.
					Looper.prepare();
					GetLocationData();
					// The callback runs on the worker thread, not the main thread.
					m_callback.onResult(m_province,m_provinceId,m_city);
					if (CityInfo.getInstance().isDebug)
					{
						Log.i("----", m_provinceId + ":" + m_city);
					}
					Looper.loop();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 通过IP获取城市信息的查询地址、字符集和匹配正则
	private String[] ip0 = {"http://ip.qq.com/cgi-bin/index","gb2312",
		"该IP所在地为：[<>a-zA-Z \t]*中国([^&a-zA-Z; \t]*)"
	};
	
	private String[] ip1 = {"http://ip.chinaz.com","utf-8",
		"您来自：.*所在区域：[ \t,</>a-zA-Z0-9]*([^ \t<]*)"
	};
	
	private String[] ip2 = {"http://www.ip138.com/ips1388.asp","gb2312",
		"您的IP地址是：[ \t]*\\[[0-9.]*\\][ \t]*来自：[ \t]*([^ \t,<]*)"
	};
	
	
	
	private String[] ip3 = {"http://www.cz88.net/ip/index.aspx","gbk",
		"\"cz_addr\"[> \t]*([^ \t,<]*)"
	};
	
	private String[] ip4 = {"http://ip.lockview.cn/","utf-8",
		"您的IP地址是：[0-9. \t&;a-zA-Z]*([^< \t,]*)"
	};
	
	private String[] ip5 = {"http://ip.911cha.com/","utf-8",
		"IP地址：.*归属地：[ \t,</>a-zA-Z0-9]*([^ \t<]*)"
	};
	
	/**
	 * Sources are tried in this order, and the first whose text scores at least 2 against a
	 * province ends the search.
	 */
	private String[][] ips = {ip0,ip1,ip2,ip3,ip4,ip5};
	
	public static void setDebugType(int type)
	{
		Constants.m_debugID = type;
	}
	
	/*
	通过各查询地址获取位置字符串，与每个省名逐字比较，
	取相同字符最多且至少为2的省份，再在该省中匹配城市。
	*/
	private void GetLocationData()
	{
		for (String source[]: ips) {
			String result = GetProvinceToText(source[0],source[1],source[2]);
			if (null == result || "".equals(result)) {
				continue;
			}
			// temp holds the best count so far and its province row, starting at 0 with the
			// "other" row.
			Object temp[] = {0,Constants.PROVINCE_OTHER};
			for (String province[] : Constants.PROVINCE_ALL)
			{
				int count = 0;
				int max_len = 0;
				// Only the shorter length is compared, position by position. For example, 5
				// characters of text against a 3-character name compares 3 positions, and 2 equal
				// positions give a count of 2.
				if (result.length()>province[4].length()) {
					max_len = province[4].length();
				}else {
					max_len = result.length();
				}
				for (int i = 0; i < max_len; i++) {
					if (result.charAt(i) == province[4].charAt(i)) {
						count++;
					}
				}
				// The strict greater-than means a tie keeps the province listed earlier in
				// PROVINCE_ALL.
				if (count>(Integer)temp[0]) {
					temp[0] = count;
					temp[1] = province;
				}	
			}
			System.out.println("temp: "+ Arrays.toString(temp));
			if ((Integer)temp[0] >= 2) {
				m_province = ((String[])temp[1])[1];
				m_provinceId = ((String[])temp[1])[0] ;
				GetLocationCityData(result,m_provinceId);
				return;
			}
		}
		
		// The reset happens only when a field is empty, so non-empty values already set are kept.
		if ("".equals(m_province) || "".equals(m_provinceId) ) {
			m_province = Constants.PROVINCE_OTHER[1];
			m_provinceId =  Constants.PROVINCE_OTHER[0];
			m_city = "other";
		}
	}
	
	private void GetLocationCityData(String data,String provinceId)
	{
		
		for (String city[] : Constants.CITY_ALL)
		{
			// Only cities whose third column equals the chosen province id are checked. The first
			// one whose key appears in the text supplies the stored name.
			if (city[2].compareTo(provinceId) == 0) {
				if(data.contains(city[0])) {
					m_city = city[1];
					break;
				}
			}
				
			
		}
		
		if (m_city.isEmpty()) {
			m_city = "other";
		}
		
		System.out.println("city -->"+m_city);
		Log.i("city",m_city);
	}
	
	//这个方法的功能就是通过一个特定的url得到一个返回的字符串，然后解析出这个字符串中
	//的模式字符，例如当返回字符串为 你的ip地址是北京哈哈哈哈时，返回值应该为北京
	public static String GetProvinceToText(String address, String charset, String regex)
	{
		// Returns an empty string for a malformed URL, a status other than 200, no regex match, or
		// any exception.
		String result = "";
		String line = "";
		HttpURLConnection conn = null;
		InputStream is = null;
		System.out.println("url -> "+address);
		try
		{
			// 构造一个URL连接
			URL url = null;
			try
			{
				
				url = new URL(address);
			}
			catch (Exception e)
			{
				result = "";
				e.printStackTrace();
				return result;
			}
			conn = (HttpURLConnection) url.openConnection();
			// 得到返回状态码
			int code = conn.getResponseCode();
			// 正常返回
			if (code == 200)
			{
				// 得到返回的输入流
				is = conn.getInputStream();
				// 建立一个reader，并指定读取的方式
				BufferedReader brd = new BufferedReader(
						new InputStreamReader(is, charset));
				StringBuilder strber = new StringBuilder();
				// 对url连接收到的定位信息进行处理
				while ((line = brd.readLine()) != null)
				{
					// Lines are rejoined with newlines, so a "." in a pattern cannot match across
					// a line break.
					strber.append(line + "\n");
				}
				// 使用正则表达式对内容进行匹配
				Pattern pattern = Pattern
						.compile( new String(regex.getBytes(charset),charset));
				Matcher matcher = pattern.matcher(strber.toString());
				result = "";
				if (matcher.find())
				{
					result = matcher.group(1);
				}
			}
		}
		catch (Exception e)
		{
			result = "";
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (is != null)
				{
					is.close();
				}
				conn.disconnect();
			}
			catch (Exception e)
			{
				result = "";
				e.printStackTrace();
			}
		}
		
		return result;
	}
}
