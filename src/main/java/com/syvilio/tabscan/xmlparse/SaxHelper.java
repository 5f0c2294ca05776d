/*
 * Collects CarBrand records from vehicle XML as a SAX handler. Its callbacks fill shared fields
 * while the parser streams the file, and getMapVehicle returns the result afterwards.
 */
package com.syvilio.tabscan.xmlparse;

import com.syvilio.tabscan.model.CarBrand;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxHelper extends DefaultHandler
{

	/**
	 * Name of the element whose text is being gathered; it is null between an end tag and the next
	 * start tag, so any whitespace there is dropped.
	 */
	private String tagName = null;
	private Map<String, CarBrand> mapVehicle;
	private CarBrand carBrand;
	private final StringBuilder text = new StringBuilder();

	// 开始解析xml文档的时候触发该方法
	@Override
	public void startDocument() 
	{
		mapVehicle = new ConcurrentHashMap<String, CarBrand>();
	}

	// 开始解析xml元素的时候触发该方法
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes)
	{
		// Compares localName, which SAX fills in only when the parser is namespace-aware.
		if (localName.equals("vehicle"))//新建一个CarBrand对象
		{
			carBrand = new CarBrand();
			carBrand.setName(attributes.getValue("ID"));
		}
		this.tagName = localName;
		text.setLength(0);
	}

	// 得到解析的元素值的时候触发该方法
	@Override
	public void characters(char[] ch, int start, int length)
	{
		
		if (tagName != null)
		{
			// characters may deliver an element's text in several chunks; they are collected here
			// and parsed once at the end tag.
			text.append(ch, start, length);
		}
	}

	// 解析完一个元素以后触发该方法
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (localName.equals("vehicle"))
		{
			// Lower-cases the key in the same way PullHelper does; a repeated name replaces the
			// earlier entry.
			mapVehicle.put(carBrand.getName().toLowerCase(), carBrand);
			carBrand = null;
		}
		// Only sort and area text is applied; text gathered under any other tag is discarded.
		if (tagName != null && text.length() > 0)
		{
			String value = text.toString();
			if (tagName.equals("sort"))
			{
				carBrand.setNumber(Integer.parseInt(value));
			}
			else if (tagName.equals("area"))
			{
				carBrand.setArea(Integer.parseInt(value));
			}
		}
		text.setLength(0);
		this.tagName = null;
	}

	// 解析完整个xml文档以后触发该方法
	@Override
	public void endDocument() throws SAXException
	{
		super.endDocument();
	}

	/**
	 * Null until startDocument has run, so read it only after parsing.
	 */
	public Map<String, CarBrand> getMapVehicle()
	{
		return mapVehicle;
	}
}
