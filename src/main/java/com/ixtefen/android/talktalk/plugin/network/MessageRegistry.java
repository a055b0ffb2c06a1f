/*
 * Builds the two sets of packet handlers and attaches each one to a RequestQueue as both a
 * ByteSink and a ByteStream. Twenty-two handlers go to the first queue and thirty-two to the
 * second. ConnectionManager.init passes its lobby queue first and its channel queue second, so
 * argument order decides which connection a handler serves. Each handler class appears in exactly
 * one list, handlers are registered in list order, and a handler absent from both lists is never
 * attached by this code.
 */
package com.ixtefen.android.talktalk.plugin.network;

import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.handlers.basic.ConnectionFailedProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.EmptyProcessor21;
import com.ixtefen.android.talktalk.plugin.handlers.basic.EmptyProcessor22;
import com.ixtefen.android.talktalk.plugin.handlers.basic.ErrorInfoProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.LobbyConnectedProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.LobbyDisconnectedProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.PurchaseSilverProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.RequestTokenProcessor;
import com.ixtefen.android.talktalk.plugin.handlers.basic.SingerListProcessor;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelConfigHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelConnectedHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelDisconnectAltHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.ChannelDisconnectedHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.ClearMicQueueHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.ForceLeaveHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.GetUserReceivedGiftHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.GiftBannerNotifyHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.JoinErrorHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.JoinSubChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.KickErrorHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.KickUserHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.LeaveChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.LeaveMicQueueHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.MicQueueInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.MicQueueUserMoveHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.PushDispatchHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.RecvPublicChatHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SendGiftResponseHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.SingerInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserInfoHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserJoinChannelHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.UserListHandler;
import com.ixtefen.android.talktalk.plugin.push.handlers.VideoBroadcastStateHandler;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.AllowUserRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.BroadcastTask;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowInfoRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowSingerRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowUserNotifyTask;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.JoinChannelRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.MicQueueJoinRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.NoopRequest;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.VideoBroadcastPermissionJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelEndPointJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelInfoJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.ChannelListJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.CreateRoomJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.KeepAliveJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LiveChannelsJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LoginJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.LoginJob2;
import com.ixtefen.android.talktalk.plugin.d.b.channel.TokenJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.TopupJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserCurrencyJob;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserInfoListJob;
import com.b.a.a.buffer.ByteSink;
import com.b.a.a.buffer.ByteStream;
import com.rallanor.socket.core.buffer.RequestQueue;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

public class MessageRegistry {

  /**
   * Created once at class load and shared through this public static field; nothing in this class
   * reads it.
   */
  public static Wire wire = new Wire();

  /**
   * Every handler must implement both ByteSink and ByteStream, or the casts below throw
   * ClassCastException; a throw in the lobby loop means the channel handlers are never registered.
   */
  public static void registerHandlers(RequestQueue requestQueue, RequestQueue channelQueue) {

    // A new list and new handler objects are made on each call, so a second init registers a
    // second set of instances on the same queues.
    List<PacketHandler> handlers = new ArrayList<PacketHandler>();
    // Lobby list starts with standalone processors; adding a lobby handler means appending it
    // here.
    handlers.add(new RequestTokenProcessor());
    handlers.add(new ErrorInfoProcessor());
    handlers.add(new EmptyProcessor22());
    handlers.add(new EmptyProcessor21());
    handlers.add(new UserInfoListJob.UserInfoListResponseProcessor());
    handlers.add(new PurchaseSilverProcessor());
    handlers.add(new LobbyConnectedProcessor());
    handlers.add(new ConnectionFailedProcessor());
    handlers.add(new LobbyDisconnectedProcessor());
    handlers.add(new SingerListProcessor());
    // From here the lobby list holds parsers nested in classes of the d.b.channel package, plus
    // FollowInfoRequest's from d.b.broadcast; they still serve the lobby queue, so the package
    // does not choose the queue.
    handlers.add(new TokenJob.TokenParser());
    handlers.add(new CreateRoomJob.CreateRoomParser());
    handlers.add(new FollowInfoRequest.FollowInfoProcessor());
    handlers.add(new KeepAliveJob.KeepAliveParser());
    handlers.add(new LiveChannelsJob.LiveChannelsParser());
    handlers.add(new LoginJob2.LoginResponseProcessor());
    handlers.add(new ChannelListJob.ChannelListParser());
    handlers.add(new ChannelInfoJob.ChannelInfoParser());
    handlers.add(new ChannelEndPointJob.ChannelEndPointParser());
    handlers.add(new LoginJob.LoginParser());
    handlers.add(new UserCurrencyJob.UserCurrencyResponseProcessor());
    handlers.add(new TopupJob.TopupResponseProcessor());
    // ConnectionManager.sendRequest enqueues its request records in this same queue.
    registerRequestHandlers(requestQueue, handlers);

    List<PacketHandler> channelHandlers = new ArrayList<PacketHandler>();
    // Channel list: handlers from push.handlers, mixed with processors nested in request and job
    // classes of d.b.broadcast.
    channelHandlers.add(new ChannelConnectedHandler());
    channelHandlers.add(new ChannelDisconnectAltHandler());
    channelHandlers.add(new ChannelDisconnectedHandler());
    channelHandlers.add(new JoinChannelRequest.JoinChannelProcessor());
    channelHandlers.add(new ChannelConfigHandler());
    channelHandlers.add(new LeaveChannelHandler());
    channelHandlers.add(new UserJoinChannelHandler());
    channelHandlers.add(new VideoBroadcastStateHandler());
    channelHandlers.add(new RecvPublicChatHandler());
    channelHandlers.add(new UserListHandler());
    channelHandlers.add(new GetUserReceivedGiftHandler());
    channelHandlers.add(new SendGiftResponseHandler());
    // FollowSingerRequest's processor is attached here, on the channel queue; FollowTask builds a
    // FollowSingerRequest and waits on awaitNotify.
    channelHandlers.add(new FollowSingerRequest.FollowSingerProcessor());
    channelHandlers.add(new PushDispatchHandler());
    channelHandlers.add(new MicQueueJoinRequest.MicQueueJoinProcessor());
    channelHandlers.add(new LeaveMicQueueHandler());
    channelHandlers.add(new MicQueueInfoHandler());
    channelHandlers.add(new ClearMicQueueHandler());
    channelHandlers.add(new MicQueueUserMoveHandler());
    channelHandlers.add(new GiftBannerNotifyHandler());
    channelHandlers.add(new JoinSubChannelHandler());
    // Though named like the lobby parsers, VideoBroadcastPermissionJob's parser joins the channel
    // queue.
    channelHandlers.add(new VideoBroadcastPermissionJob.VideoBroadcastPermissionParser());
    // AllowUserRequest's processor is on the channel queue as well; MuteTask builds an
    // AllowUserRequest and waits on awaitResponse.
    channelHandlers.add(new AllowUserRequest.AllowUserProcessor());
    channelHandlers.add(new FollowUserNotifyTask.FollowUserNotifyProcessor());
    // NoopRequest's nested class is named FollowUserNotifyInfoProcessor and sits beside
    // FollowUserNotifyTask's processor.
    channelHandlers.add(new NoopRequest.FollowUserNotifyInfoProcessor());
    channelHandlers.add(new BroadcastTask.BroadcastProcessor());
    channelHandlers.add(new JoinErrorHandler());
    channelHandlers.add(new KickErrorHandler());
    channelHandlers.add(new KickUserHandler());
    channelHandlers.add(new ForceLeaveHandler());
    channelHandlers.add(new UserInfoHandler());
    channelHandlers.add(new SingerInfoHandler());
    // ConnectionManager.sendChannelRequest enqueues its records in this queue.
    registerResponseHandlers(channelQueue, channelHandlers);
  }

  /**
   * Each handler is added as a sink before it is added as a stream; a throw mid-loop leaves
   * earlier handlers registered and later ones not.
   */
  private static void registerRequestHandlers(RequestQueue requestQueue, List<PacketHandler> handlers) {
    for (PacketHandler ph : handlers) {
      requestQueue.registerSink((ByteSink) ph);
      requestQueue.registerStream((ByteStream) ph);
    }
  }

  /**
   * Same body as registerRequestHandlers; the two differ only in the queue the caller passes.
   */
  private static void registerResponseHandlers(RequestQueue responseQueue, List<PacketHandler> handlers) {
    for (PacketHandler ph : handlers) {
      responseQueue.registerSink((ByteSink) ph);
      responseQueue.registerStream((ByteStream) ph);
    }
  }
}
