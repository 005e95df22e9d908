/*
 * Holds one decoded reply as three int fields and three String fields. It is not Serializable and
 * has no initializers, so the ints start at 0 and the Strings at null.
 */
package com.prireza.kindergartenfamily.bean;

public class ReceivedData
{
	/**
	 * cmd and err_num are primitives, so a field that was never set reads as 0, the same as an
	 * explicit 0.
	 */
	private int cmd;
	private int err_num;
	//播放地址
	private String play_url;
	//直播文件服务器时间
	private int real_time;
	//直播通知重传序列
	private String rstn_list;
	//回放文件播放链接
	private String replay_url;
	public int getCmd()
	{
		return cmd;
	}
	public void setCmd(int cmd)
	{
		this.cmd = cmd;
	}
	public int getErr_num()
	{
		return err_num;
	}
	public void setErr_num(int err_num)
	{
		this.err_num = err_num;
	}

	public int getReal_time()
	{
		return real_time;
	}
	public void setReal_time(int real_time)
	{
		this.real_time = real_time;
	}
	public String getPlay_url()
	{
		return play_url;
	}
	public void setPlay_url(String play_url)
	{
		this.play_url = play_url;
	}
	public String getRstn_list()
	{
		return rstn_list;
	}
	public void setRstn_list(String rstn_list)
	{
		this.rstn_list = rstn_list;
	}

	public String getReplay_url()
	{
		return replay_url;
	}
	public void setReplay_url(String replay_url)
	{
		this.replay_url = replay_url;
	}
	
	
}
