package ixritec.device.sdk.core;

/**
 * Each call can fail with a ChannelException whose EChannelReturns value gives the reason.
 */
public interface IChannel
{
	/**
	 * Checks if is enabled.
	 *
	 * @return true, if is enabled
	 * @throws ChannelException the channel exception
	 */
	boolean isEnabled()throws ChannelException;
	//返回true表示已打开；false表示已关闭

	/**
	 * Enable.
	 *
	 * @throws ChannelException the channel exception
	 */
	void enable()throws ChannelException;//打开这个内置通道
	
	/**
	 * Disable.
	 *
	 * @throws ChannelException the channel exception
	 */
	void disable()throws ChannelException;//关闭这个内置通道
}
