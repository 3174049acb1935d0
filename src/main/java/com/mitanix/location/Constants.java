package com.mitanix.location;

/**
 * The provinces and cities that PhoneIPUtil matches. The reported names are lower-case pinyin.
 */
public class Constants {
	/** Set by PhoneIPUtil.setDebugType; non-zero turns CityInfo's debug log on. */
	public static int m_debugID = 0;

	/** {id, name} reported when no province matches. */
	public static final String[] PROVINCE_OTHER = { "0", "other" };

	/**
	 * {id, name, short name, abbreviation, full name as the sites write it}; ids are the GB/T 2260
	 * codes.
	 */
	public static final String[][] PROVINCE_ALL = {
		{ "11", "beijing", "北京", "京", "北京市" },
		{ "12", "tianjin", "天津", "津", "天津市" },
		{ "13", "hebei", "河北", "冀", "河北省" },
		{ "14", "shanxi", "山西", "晋", "山西省" },
		{ "15", "neimenggu", "内蒙古", "蒙", "内蒙古自治区" },
		{ "21", "liaoning", "辽宁", "辽", "辽宁省" },
		{ "22", "jilin", "吉林", "吉", "吉林省" },
		{ "23", "heilongjiang", "黑龙江", "黑", "黑龙江省" },
		{ "31", "shanghai", "上海", "沪", "上海市" },
		{ "32", "jiangsu", "江苏", "苏", "江苏省" },
		{ "33", "zhejiang", "浙江", "浙", "浙江省" },
		{ "34", "anhui", "安徽", "皖", "安徽省" },
		{ "35", "fujian", "福建", "闽", "福建省" },
		{ "36", "jiangxi", "江西", "赣", "江西省" },
		{ "37", "shandong", "山东", "鲁", "山东省" },
		{ "41", "henan", "河南", "豫", "河南省" },
		{ "42", "hubei", "湖北", "鄂", "湖北省" },
		{ "43", "hunan", "湖南", "湘", "湖南省" },
		{ "44", "guangdong", "广东", "粤", "广东省" },
		{ "45", "guangxi", "广西", "桂", "广西壮族自治区" },
		{ "46", "hainan", "海南", "琼", "海南省" },
		{ "50", "chongqing", "重庆", "渝", "重庆市" },
		{ "51", "sichuan", "四川", "川", "四川省" },
		{ "52", "guizhou", "贵州", "贵", "贵州省" },
		{ "53", "yunnan", "云南", "云", "云南省" },
		{ "54", "xizang", "西藏", "藏", "西藏自治区" },
		{ "61", "shaanxi", "陕西", "陕", "陕西省" },
		{ "62", "gansu", "甘肃", "甘", "甘肃省" },
		{ "63", "qinghai", "青海", "青", "青海省" },
		{ "64", "ningxia", "宁夏", "宁", "宁夏回族自治区" },
		{ "65", "xinjiang", "新疆", "新", "新疆维吾尔自治区" },
		{ "71", "taiwan", "台湾", "台", "台湾省" },
		{ "81", "xianggang", "香港", "港", "香港特别行政区" },
		{ "82", "aomen", "澳门", "澳", "澳门特别行政区" },
	};

	/** {name looked for in the site's text, name, province id}: each province's capital. */
	public static final String[][] CITY_ALL = {
		{ "北京", "beijing", "11" },
		{ "天津", "tianjin", "12" },
		{ "石家庄", "shijiazhuang", "13" },
		{ "太原", "taiyuan", "14" },
		{ "呼和浩特", "huhehaote", "15" },
		{ "沈阳", "shenyang", "21" },
		{ "长春", "changchun", "22" },
		{ "哈尔滨", "haerbin", "23" },
		{ "上海", "shanghai", "31" },
		{ "南京", "nanjing", "32" },
		{ "杭州", "hangzhou", "33" },
		{ "合肥", "hefei", "34" },
		{ "福州", "fuzhou", "35" },
		{ "南昌", "nanchang", "36" },
		{ "济南", "jinan", "37" },
		{ "郑州", "zhengzhou", "41" },
		{ "武汉", "wuhan", "42" },
		{ "长沙", "changsha", "43" },
		{ "广州", "guangzhou", "44" },
		{ "南宁", "nanning", "45" },
		{ "海口", "haikou", "46" },
		{ "重庆", "chongqing", "50" },
		{ "成都", "chengdu", "51" },
		{ "贵阳", "guiyang", "52" },
		{ "昆明", "kunming", "53" },
		{ "拉萨", "lasa", "54" },
		{ "西安", "xian", "61" },
		{ "兰州", "lanzhou", "62" },
		{ "西宁", "xining", "63" },
		{ "银川", "yinchuan", "64" },
		{ "乌鲁木齐", "wulumuqi", "65" },
		{ "台北", "taibei", "71" },
		{ "香港", "xianggang", "81" },
		{ "澳门", "aomen", "82" },
	};
}
