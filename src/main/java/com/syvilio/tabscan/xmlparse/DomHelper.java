/*
 * Builds a map of CarBrand records from a vehicle XML file by loading the whole file into a DOM
 * tree. Both methods read the same layout: vehicle elements with an ID attribute and sort and area
 * children. They differ only in where the file comes from, either the app's assets or a VehService
 * folder under the storage root that SDUtils returns. Errors are printed and swallowed, so callers
 * get whatever was collected, which may be an empty map.
 */
package com.syvilio.tabscan.xmlparse;

import android.content.Context;

import com.syvilio.tabscan.model.CarBrand;
import com.syvilio.tabscan.util.SDUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM方式解析xml文档.
 */
public class DomHelper
{
	/**
	 * Keys the map by the ID attribute exactly as written, whereas the pull and SAX readers
	 * lower-case it; a repeated ID keeps the last vehicle.
	 */
	public static Map<String, CarBrand> getMapVehicle(Context ctx, String fileName)
	{
		Map<String, CarBrand> mapVehicle = new ConcurrentHashMap<>();
		try
		{
			// 1.获得DOM解析器工厂的实例
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 2.获得具体的dom解析器
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 3.解析xml文档，得到一个Document，就是dom树的内存镜像
			Document doc;
			// The asset stream is closed as soon as parsing ends, because the tree is fully in
			// memory by then.
			try (InputStream in = ctx.getAssets().open(fileName))
			{
				doc = builder.parse(in);
			}
			System.out.println("处理该文档的DomImplemention对象=" + doc.getImplementation());
			// 获得所有vehicle节点
			NodeList firstChildList = doc.getElementsByTagName("vehicle");
			for (int i = 0; i < firstChildList.getLength(); i++)
			{
				Element system = (Element) firstChildList.item(i);
				CarBrand vehicle = new CarBrand();
				vehicle.setName(system.getAttribute("ID"));
				// 获得system的子节点
				NodeList secondChildList = system.getChildNodes();
				for (int j = 0; j < secondChildList.getLength(); j++)
				{
					Node carNode = secondChildList.item(j);
					// Skips the whitespace text nodes that sit between child elements.
					if (carNode.getNodeType() == Node.ELEMENT_NODE)
					{
						Element out = (Element) carNode;
						if ("sort".equals(out.getNodeName()))
						{
							// An empty sort element has no first child, and non-numeric text fails
							// to parse; either case throws to the outer catch and stops the scan,
							// leaving only the earlier vehicles in the map.
							vehicle.setNumber(Integer.valueOf(out.getFirstChild().getNodeValue()));
						}
						else if ("area".equals(out.getNodeName()))
						{
							vehicle.setArea(Integer.valueOf(out.getFirstChild().getNodeValue()));
						}
					}
				}
				mapVehicle.put(vehicle.getName(), vehicle);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mapVehicle;
	}

	public static Map<String, CarBrand> getMapService(String fileName)
	{
		Map<String, CarBrand> mapVehicle = new ConcurrentHashMap<>();
		try
		{
			String rootDir = SDUtils.getRootDir();
			// A missing file throws here, before the inner try, and the method returns an empty
			// map.
			InputStream is = new FileInputStream(rootDir+"/TabScan/VehService/"+fileName);
			
			Document doc;
			try
			{
				// 1.获得DOM解析器工厂的实例
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// 2.获得具体的dom解析器
				DocumentBuilder builder = factory.newDocumentBuilder();
				// 3.解析xml文档，得到一个Document，就是dom树的内存镜像
				doc = builder.parse(is);
			}
			finally
			{
				// Closes the file whether or not parsing succeeded.
				is.close();
			}
			System.out.println("处理该文档的DomImplemention对象=" + doc.getImplementation());
			// 获得所有vehicle节点
			NodeList firstChildList = doc.getElementsByTagName("vehicle");
			for (int i = 0; i < firstChildList.getLength(); i++)
			{
				Element system = (Element) firstChildList.item(i);
				CarBrand vehicle = new CarBrand();
				vehicle.setName(system.getAttribute("ID"));
				// 获得system的子节点
				NodeList secondChildList = system.getChildNodes();
				for (int j = 0; j < secondChildList.getLength(); j++)
				{
					Node carNode = secondChildList.item(j);
					if (carNode.getNodeType() == Node.ELEMENT_NODE)
					{
						Element out = (Element) carNode;
						if ("sort".equals(out.getNodeName()))
						{
							vehicle.setNumber(Integer.valueOf(out.getFirstChild().getNodeValue()));
						}
						else if ("area".equals(out.getNodeName()))
						{
							vehicle.setArea(Integer.valueOf(out.getFirstChild().getNodeValue()));
						}
					}
				}
				mapVehicle.put(vehicle.getName(), vehicle);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mapVehicle;
	}
}
