/*
 * Describes a team battle event as Wire protobuf messages. The outer message carries a host
 * MemberInfo, an EventInfo and two scalars, and EventInfo in turn holds a repeated list of
 * TeamInfo entries. Each message type is immutable and is put together through its nested Builder,
 * whose build() passes the builder to a private constructor that copies the fields and then calls
 * setBuilder. Every type compares field by field in equals and caches its hashCode in the
 * inherited hashCode field, which works because all of the fields are final.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TrueTeamBattleEvent extends Message {

  /**
   * Tag numbers identify fields on the wire. Renumbering a tag breaks decoding of messages
   * produced by the other side, while renaming the Java field does not.
   */
  @ProtoField(tag = 1)
  public final MemberInfo HostInfo;
  @ProtoField(tag = 2)
  public final TrueTeamBattleEvent.EventInfo Event;
  /**
   * UINT32 is held in a signed Integer, so wire values above 2147483647 show up here as negative
   * numbers.
   */
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer Ratio;
  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String TimeNow;
  private static final long serialVersionUID = 0L;
  /**
   * The constructors do not apply the DEFAULT_ constants. A field that was never set stays null,
   * so a reader who wants the protobuf default has to fall back to these constants.
   */
  public static final Integer DEFAULT_RATIO = 0;
  public static final String DEFAULT_TIMENOW = "";

  /**
   * Stores the values as given, with no null checks. A null value means the field is absent, and
   * hashCode counts it as 0.
   */
  public TrueTeamBattleEvent(MemberInfo hostInfo, TrueTeamBattleEvent.EventInfo event, Integer ratio, String timeNow) {
    this.HostInfo = hostInfo;
    this.Event = event;
    this.Ratio = ratio;
    this.TimeNow = timeNow;
  }

  private TrueTeamBattleEvent(Builder builder) {
    this(builder.HostInfo, builder.Event, builder.Ratio, builder.TimeNow);
    // setBuilder hands the builder to the base Message after the four fields are copied. The
    // public constructor above never makes this call.
    setBuilder(builder);
  }

  public boolean equals(Object object) {
    boolean value = false;
    if (object == this)
      value = true;
    else if (!(object instanceof TrueTeamBattleEvent))
      value = false;
    else {
      TrueTeamBattleEvent other = (TrueTeamBattleEvent)object;
      // Every field must match through the inherited two-argument equals helper, and an object of
      // any other type is never equal.
      if ((equals(this.HostInfo, other.HostInfo)) && (equals(this.Event, other.Event)) && (equals(this.Ratio, other.Ratio)) && (equals(this.TimeNow, other.TimeNow)))
        value = true;
    }
    return value;
  }

  public int hashCode() {
    int k = 0;
    // The inherited hashCode field doubles as a cache, with 0 meaning not yet computed. An object
    // whose hash really works out to 0 recomputes it on every call.
    int i = this.hashCode;
    if (i == 0) {
      if (this.HostInfo != null)
        k = this.HostInfo.hashCode();
      // Each step multiplies the running total by 37 before the next field is added. The result is
      // ((h(HostInfo)*37 + h(Event))*37 + h(Ratio))*37 + h(TimeNow), where a null field adds 0.
      k *= 37;

      i = 0;
      if (this.Event != null)
        i = this.Event.hashCode();
      k = 37 * (k + i);

      i = 0;
      if (this.Ratio != null)
        i = this.Ratio.hashCode();
      k = 37 * (k + i);

      i = 0;
      if (this.TimeNow != null)
        i = this.TimeNow.hashCode();
      k += i;

      this.hashCode = k;
    } else {
      k = i;
    }
    return k;
  }

  /**
   * Per-user entry used as HostInfo, holding three UINT32 values: UserId, TeamId and UserPoint.
   */
  public static final class MemberInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
public final Integer UserId;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
public final Integer TeamId;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
public final Integer UserPoint;
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_TEAMID = 0;
    public static final Integer DEFAULT_USERPOINT = 0;
    private static final long serialVersionUID = 0L;

    public MemberInfo(Integer userId, Integer teamId, Integer userpoint) {
      this.UserId = userId;
      this.TeamId = teamId;
      this.UserPoint = userpoint;
    }

    private  MemberInfo(Builder builder) {
      this(builder.UserId, builder.TeamId, builder.UserPoint);
      setBuilder(builder);
    }

    public boolean equals(Object object) {
      boolean value=false;
      if (object == this)
        value=true;
    else if(!(object instanceof MemberInfo))
        value=false;
    else {
        MemberInfo other = (MemberInfo)object;
        if ((equals(this.UserId, other.UserId)) && (equals(this.TeamId, other.TeamId)) && (equals(this.UserPoint, other.UserPoint)))
        value=true;
    }
      return value;
    }

    /**
     * Example: UserId 1, TeamId 2 and UserPoint 3 give k = 1*37 = 37, then 37*(2+37) = 1443, then
     * 1443+3 = 1446. That value is stored and returned on later calls.
     */
    public int hashCode() {
      int k=0;
      int i = this.hashCode;

      if (i == 0) {
        k = 0;
        if (this.UserId != null)
          k = this.UserId.hashCode();
        k *= 37;

        int l = 0;
        if (this.TeamId != null)
          l = this.TeamId.hashCode();
        k = 37 * (l + k);

        i=0;
        if (this.UserPoint != null)
          i = this.UserPoint.hashCode();
        k += i;

        this.hashCode = k;
      } else {
        k=i;
      }
      return k;
    }

    public static final class Builder extends Message.Builder<MemberInfo> {

      public Integer UserId;

      public Integer TeamId;

      public Integer UserPoint;

      public Builder() {
      }

      /**
       * Seeds a builder from an existing message so that single fields can be changed before
       * rebuilding. A null message leaves every field null.
       */
      public Builder(MemberInfo message) {
        super(message);
        if (message == null) {
          return;
        }
        this.UserId = message.UserId;
        this.TeamId = message.TeamId;
        this.UserPoint = message.UserPoint;
      }

      public Builder UserId(Integer p_ntype) {
        this.UserId = p_ntype;
        return this;
      }

      public Builder TeamId(Integer integer) {
        this.TeamId = integer;
        return this;
      }

      public Builder UserPoint(Integer integer) {
        this.UserPoint = integer;
        return this;
      }

      /**
       * No fields are checked here, since none of them is labelled REQUIRED.
       */
      public MemberInfo build() {
        return new MemberInfo(this);
      }
    }
  }

  /**
   * Event description: five strings, the team list and a UINT32 BattleId.
   */
  public static final class EventInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
public final String BattleStart;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
public final String BattleEnd;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
public final String BattleName;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
public final String Desc;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
public final String LinkUrl;

    /**
     * REPEATED field whose elements are TeamInfo messages. Its declared default, DEFAULT_TEAMS, is
     * an empty list.
     */
    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = TeamInfo.class)
    public final List<TeamInfo> Teams;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
public final Integer BattleId;
    public static final List<TeamInfo> DEFAULT_TEAMS = Collections.emptyList();
    public static final Integer DEFAULT_BATTLEID = 0;
    public static final String DEFAULT_BATTLESTART = "";
    public static final String DEFAULT_BATTLEEND = "";
    public static final String DEFAULT_BATTLENAME = "";
    public static final String DEFAULT_DESC = "";
    public static final String DEFAULT_LINKURL = "";
    private static final long serialVersionUID = 0L;

    /**
     * Arguments are stored by position: the first goes to BattleStart, then BattleEnd, BattleName,
     * Desc, LinkUrl, Teams and BattleId.
     */
    public EventInfo(String prModel, String prVersion, String paymentSupport, String content, String date, List<TeamInfo> teamIDs, Integer battleID)
    {
        this.BattleStart = prModel;
        this.BattleEnd = prVersion;
        this.BattleName = paymentSupport;
        this.Desc = content;
        this.LinkUrl = date;
        // Teams goes through immutableCopyOf, while the scalar fields are stored directly.
        this.Teams = immutableCopyOf(teamIDs);
        this.BattleId = battleID;
    }

    private EventInfo(Builder builder) {
      this(builder.BattleStart, builder.BattleEnd, builder.BattleName, builder.Desc, builder.LinkUrl, builder.Teams, builder.BattleId);
      setBuilder(builder);
    }

    public boolean equals(Object object) {
      boolean value = false;
      if (object == this)
          value=true;
      else if(!(object instanceof EventInfo))
          value = false;
      else {
          EventInfo other = (EventInfo)object;
          if ((equals(this.BattleStart, other.BattleStart)) && (equals(this.BattleEnd, other.BattleEnd)) && (equals(this.BattleName, other.BattleName)) && (equals(this.Desc, other.Desc)) && (equals(this.LinkUrl, other.LinkUrl)) && (equals(this.Teams, other.Teams)) && (equals(this.BattleId, other.BattleId)))
          value = true;
      }
      return value;
    }

    public int hashCode() {
      int k = 0;
      int i = this.hashCode;
      if (i == 0) {
        k = 0;
        if (this.BattleStart != null)
          k = this.BattleStart.hashCode();
        k *= 37;

        int l = 0;
        if (this.BattleEnd != null)
          l = this.BattleEnd.hashCode();
        k = 37 * (k + l);

        i = 0;
        if (this.BattleName != null)
          i = this.BattleName.hashCode();
        k = 37 * (k + i);

        i = 0;
        if (this.Desc != null)
          i = this.Desc.hashCode();

        k = 37 * (k + i);
        i = 0;
        if (this.LinkUrl != null)
          i = this.LinkUrl.hashCode();

        k = 37 * (k + i);
        // A null Teams contributes 1 here, whereas every other null field in these hashes
        // contributes 0.
        if (this.Teams != null)
            i = this.Teams.hashCode();
        else {
            i = 1;
        }
        k = 37 * (k + i);
        i = 0;
        if (this.BattleId != null)
          i = this.BattleId.hashCode();

        k += i;
        this.hashCode = k;
      } else {
        k=i;
      }
      return k;
    }

    public static final class Builder extends Message.Builder<EventInfo> {

      public String BattleStart;

      public String BattleEnd;

      public String BattleName;

      public String Desc;

      public String LinkUrl;

      public List<TeamInfo> Teams;

      public Integer BattleId;

      public Builder() {
      }

      public Builder(EventInfo message) {
        super(message);
        if (message == null) {
          return;
        }
        this.BattleStart = message.BattleStart;
        this.BattleEnd = message.BattleEnd;
        this.BattleName = message.BattleName;
        this.Desc = message.Desc;
        this.LinkUrl = message.LinkUrl;
        // Teams goes through copyOf, while the other fields are assigned directly.
        this.Teams = copyOf(message.Teams);
        this.BattleId = message.BattleId;
      }

      public Builder BattleStart(String ntext) {
        this.BattleStart = ntext;
        return this;
      }

      public Builder BattleEnd(String text) {
        this.BattleEnd = text;
        return this;
      }

      public Builder BattleName(String text) {
        this.BattleName = text;
        return this;
      }

      public Builder Desc(String text) {
        this.Desc = text;
        return this;
      }

      public Builder LinkUrl(String text) {
        this.LinkUrl = text;
        return this;
      }

      public Builder Teams(List<TeamInfo> items) {
        // The list passes through checkForNulls when it is set, rather than at build().
        this.Teams = checkForNulls(items);
        return this;
      }

      public Builder BattleId(Integer items) {
        this.BattleId = items;
        return this;
      }

      public EventInfo build() {
        return new EventInfo(this);
      }
    }
  }

  public static final class TeamInfo extends Message
  {

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
public final Integer TeamId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
public final String TeamName;

    /**
     * UINT64 is held in a signed Long, so wire values above Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
public final Long TeamAvatarId;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
public final Integer TeamPoints;
    public static final Integer DEFAULT_TEAMID = 0;
    public static final Long DEFAULT_TEAMAVATARID = 0L;
    public static final Integer DEFAULT_TEAMPOINTS = 0;
    public static final String DEFAULT_TEAMNAME = "";
    private static final long serialVersionUID = 0L;

    public TeamInfo(Integer teamid, String teamname, Long avatarid, Integer teampoint)
    {
        this.TeamId = teamid;
        this.TeamName = teamname;
        this.TeamAvatarId = avatarid;
        this.TeamPoints = teampoint;
    }

    private TeamInfo(Builder builder) {
      this(builder.TeamId, builder.TeamName, builder.TeamAvatarId, builder.TeamPoints);
      setBuilder(builder);
    }

    public boolean equals(Object object) {
      boolean bool = false;
        if (object == this)
            bool=true;
        else if(!(object instanceof TeamInfo))
            bool=false;
        else {
            TeamInfo teaminfo = (TeamInfo)object;
            if ((equals(this.TeamId, teaminfo.TeamId)) && (equals(this.TeamName, teaminfo.TeamName)) && (equals(this.TeamAvatarId, teaminfo.TeamAvatarId)) && (equals(this.TeamPoints, teaminfo.TeamPoints))) {
                bool = true;
            } else {
                bool=false;
            }
        }
      return bool;
    }

    /**
     * Uses the same multiply-by-37 scheme as the other types. Here i is reused for the TeamName
     * and TeamAvatarId hashes, so both branches of each if give it a value before it is added.
     */
    public int hashCode() {
        int i = this.hashCode;
        int j = 0;
        if (i == 0)
        {
            j = 0;
            if (this.TeamId != null)
                j = this.TeamId.hashCode();
            j *= 37;
            if (this.TeamName != null)
                i = this.TeamName.hashCode();
            else
                i = 0;

            j = 37 * (j + i);
            if (this.TeamAvatarId != null)
                i = this.TeamAvatarId.hashCode();
            else
                i = 0;

            j = 37 * (j + i);
            i = 0;
            if (this.TeamPoints != null)
                i = this.TeamPoints.hashCode();
            // Example: TeamId 1, TeamName null, TeamAvatarId 0 and TeamPoints 2 give 37, then
            // 37*(37+0) = 1369, then 37*(1369+0) = 50653, and finally 50653+2 = 50655.
            j += i;
            this.hashCode = j;
        } else {
            j = i;
        }
        return j;
    }

    public static final class Builder extends Message.Builder<TeamInfo> {

      public Integer TeamId;

      public String TeamName;

      public Long TeamAvatarId;

      public Integer TeamPoints;

      public Builder() {
      }

      public Builder(TeamInfo message) {
        super(message);
        if (message == null) {
          return;
        }
        this.TeamId = message.TeamId;
        this.TeamName = message.TeamName;
        this.TeamAvatarId = message.TeamAvatarId;
        this.TeamPoints = message.TeamPoints;
      }

      public Builder TeamId(Integer ntype) {
        this.TeamId = ntype;
        return this;
      }

      public Builder TeamName(String ntext) {
        this.TeamName = ntext;
        return this;
      }

      public Builder TeamAvatarId(Long ntype) {
        this.TeamAvatarId = ntype;
        return this;
      }

      public Builder TeamPoints(Integer ntype) {
        this.TeamPoints = ntype;
        return this;
      }

      public TeamInfo build() {
        return new TeamInfo(this);
      }
    }
  }

  /**
   * Builder for the outer message. HostInfo and Event take already built MemberInfo and EventInfo
   * objects, so those have to be built first.
   */
  public static final class Builder extends Message.Builder<TrueTeamBattleEvent> {

    public TrueTeamBattleEvent.MemberInfo HostInfo;
    public TrueTeamBattleEvent.EventInfo Event;
    public Integer Ratio;
    public String TimeNow;

    public Builder() {
    }

    public Builder(TrueTeamBattleEvent message) {
      super(message);
      if (message == null) {
        return;
      }
      this.HostInfo = message.HostInfo;
      this.Event = message.Event;
      this.Ratio = message.Ratio;
      this.TimeNow = message.TimeNow;
    }

    public TrueTeamBattleEvent.Builder HostInfo(MemberInfo hostInfo) {
      this.HostInfo = hostInfo;
      return this;
    }

    public TrueTeamBattleEvent.Builder Event(EventInfo event) {
      this.Event = event;
      return this;
    }

    public TrueTeamBattleEvent.Builder Ratio(Integer ratio) {
      this.Ratio = ratio;
      return this;
    }

    public TrueTeamBattleEvent.Builder TimeNow(String timeNow) {
      this.TimeNow = timeNow;
      return this;
    }

    /**
     * There is no required-field check, so any of the four fields may be left null.
     */
    public TrueTeamBattleEvent build() {
      return new TrueTeamBattleEvent(this);
    }
  }
}
