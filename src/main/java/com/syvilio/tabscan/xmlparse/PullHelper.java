/*
 * Reads and writes the vehicle XML layout using a streaming pull parser and an XML serializer.
 * getMapVehicle walks the parse events and builds one CarBrand per vehicle element from its first
 * attribute and its sort and area children, keyed by the lower-cased name. save writes a map back
 * in the same layout, so getMapVehicle can read its output again. Unlike the DOM reader, parse and
 * I/O errors are passed to the caller.
 */
package com.syvilio.tabscan.xmlparse;

import android.util.Xml;

import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.util.SDUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * pull方式生成和解析xml文档.
 * 
 */
public class PullHelper
{
	/**
	 * 通过Pull来解析xml文档
	 * 
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static Map<String, CarBrand> getMapVehicle(String fileName) throws IOException, XmlPullParserException
	{
		Map<String, CarBrand> mapVehicle = new ConcurrentHashMap<String, CarBrand>();
		// 1.得到一个xmlpullparser实例
		CarBrand carBrand = null;
		String rootDir = SDUtils.getRootDir();
		InputStream is = new FileInputStream(rootDir+"/TabScan/VehService/"+fileName);
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// 2.为解析器设置输入流
			parser.setInput(is, "UTF-8");
			// 3.得到触发的事件
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT)
			{
				switch (type)
				{
				// 开始文档
					case XmlPullParser.START_DOCUMENT:
						// The first event is START_DOCUMENT, so this replaces the map once, before
						// any vehicle is read.
						mapVehicle = new ConcurrentHashMap<>();
						break;
					// 开始标签
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						// vehicle开始标签
						if ("vehicle".equals(name))
						{
							carBrand = new CarBrand();
							// Takes the first attribute by position, not by the ID name; save
							// writes ID as the only attribute, so the two match.
							carBrand.setName(parser.getAttributeValue(0));
						}

						else if ("sort".equals(name))
						{
							// nextText reads the element text and leaves the parser on its end
							// tag, which the following next call skips; a sort or area element
							// outside a vehicle finds carBrand null and throws.
							carBrand.setNumber(Integer.parseInt(parser.nextText()));
						}
						else if ("area".equals(name))
						{
							carBrand.setArea(Integer.parseInt(parser.nextText()));
						}

						break;
					// 结束标签
					case XmlPullParser.END_TAG:
						if ("vehicle".equals(parser.getName()))
						{
							// A repeated name, in any letter case, replaces the earlier entry.
							mapVehicle.put(carBrand.getName().toLowerCase(), carBrand);
							carBrand = null;
						}
						break;
					default:
						break;
				}
				// 4.触发下一个事件
				type = parser.next();
			}
		}
		finally
		{
			is.close();
		}
		return mapVehicle;
	}

	public static void save(Map<String, CarBrand> mapVehicle, OutputStream os) throws IOException
	{
		// 1.得到一个xmlserializer
		XmlSerializer serializer = Xml.newSerializer();
		// 2.为XMLSerializer设置输出流
		serializer.setOutput(os, "UTF-8");
		// 3.写xml文档头。写根标签。standalone:yes不依赖其他文档，no:依赖其他文档
		serializer.startDocument("UTF-8", true);
		// 声明根元素标签
		serializer.startTag(null, "all-vehicle");
		// Vehicles are written in whatever order the map iterates them.
		for (CarBrand carBrand : mapVehicle.values())
		{
			// 声明vehicle元素标签
			serializer.startTag(null, "vehicle");
			// 设置标签属性
			serializer.attribute(null, "ID", carBrand.getName() + "");
			// 设置sort元素标签
			serializer.startTag(null, "sort");
			serializer.text(carBrand.getNumber() + "");
			serializer.endTag(null, "sort");
			// 设置area元素标签
			serializer.startTag(null, "area");
			serializer.text(carBrand.getArea() + "");
			serializer.endTag(null, "area");

			serializer.endTag(null, "vehicle");
		}
		serializer.endTag(null, "all-vehicle");

		serializer.endDocument();
		os.flush();
		// The stream passed in is closed here, so callers must not write to it afterwards.
		os.close();
	}
}
