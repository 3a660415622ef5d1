package com.jallatro;

import java.util.HashMap;

/**
 * 类型映射 / Maps type codes to code names, and declared column types to code names.
 */
public class TypeMapping
{
	private final HashMap codes=new HashMap();
	private final HashMap names=new HashMap();

	/** 登记类型代码 / Registers code for codeName. */
	public void Put(int code,String codeName)
	{
		codes.put(codeName,Integer.valueOf(code));
	}

	/** 声明类型归入代码名称，后登记的覆盖先登记的 / A later Put for the same declared name wins. */
	public void Put(String codeName,String declaredName)
	{
		names.put(declaredName,codeName);
	}

	/** 未登记的声明类型返回 null / Null for an unregistered declared name. */
	public String GetCodeTypeName(String declaredName)
	{
		return (String)names.get(declaredName);
	}

	/** 未登记的名称返回 0 (NULL) / 0, the NULL code, for a name without a code. */
	public int Get(String codeName)
	{
		Integer code=(Integer)codes.get(codeName);
		return code==null?0:code.intValue();
	}
}
