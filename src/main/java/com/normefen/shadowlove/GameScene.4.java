package com.normefen.shadowlove;

public class GameScene extends GameRenderer
{
public MainActivity mainActivity;
public boolean paused2=false;


// Walks each ground enemy back and forth and turns it around at blocks, edges, walls and other enemies.
void updateEnemies(){
for(int l=0;l<enemyCount;l++){
if(enemies[l].isActive()){
if(enemies[l].kind==4){
enemies[l].advanceShootFrame(targetX,getElapsedSeconds());
}
else if(enemies[l].kind==5){
enemies[l].advanceFrameLooped(targetX,getElapsedSeconds());
}
else{


if(enemies[l].frame>0){
enemies[l].frameProgress-=getElapsedSeconds();
if(enemies[l].frameProgress+1>enemies[l].frame){

}else
{
enemies[l].frame--;
}
enemies[l].moving=false;
enemies[l].stepCount=0;
enemies[l].fallTimer=0;
}else if(nextRandomPositive()%50==0 && enemies[l].stepCount>30&&!enemies[l].reversed){
enemies[l].frame=nextRandomPositive()%25+35;
enemies[l].moving=false;
enemies[l].stepCount=0;
enemies[l].fallTimer=0;
} else{
if(enemies[l].direction==1){
enemies[l].preciseX-=enemies[l].speed*getElapsedSeconds();
while(enemies[l].preciseX+1<=enemies[l].x){
enemies[l].x--;
}
enemies[l].fallTimer+=getElapsedSeconds();
if(enemies[l].fallTimer>=enemies[l].stepCount+1){
enemies[l].stepCount++;
}
enemies[l].moving=true;
for(int w=0;w<enemyCount;w++){
if(l==w){

}
else if(collidesWith("enemy",l,"enemy",w)){
if(enemies[l].x>enemies[w].x){
enemies[l].direction=-1;


break;
}
}
}

if(triggerTile(((enemies[l].x-enemies[l].getHeight()/2))/38,(250-enemies[l].baseY)/38,"block")){
enemies[l].direction=-1;
}
if(enemies[l].shape==1){
if(((enemies[l].x-enemies[l].getHeight()/2))<=enemyHp[enemies[l].lane]+5*2){
enemies[l].direction=-1;
}
}else if(enemies[l].shape==2){
if(!triggerTile(((enemies[l].x-enemies[l].getHeight()/2))/38,(250-enemies[l].baseY-5*2)/38,"block")){
enemies[l].direction=-1;
}
}else{

if(enemies[l].hidden){
if((enemies[l].x+enemies[l].getHeight()/2)<=shotX[enemies[l].lane-1]){
if(enemies[l].lane==1){
enemies[l].direction=-1;
}else if(enemies[l].x-enemies[l].getHeight()/2>=shotX[enemies[l].lane-2]+shotY[enemies[l].lane-2]){
enemies[l].direction=-1;
}else{
enemies[l].lane--;
}

}
}
else if((enemies[l].x-enemies[l].getHeight()/2)<=shotX[enemies[l].lane-1]+20){

enemies[l].direction=-1;

}
for(int w=0;w<lineCount;w++){
if(collidesWith("enemy",l,"dodaikabe",w)){
enemies[l].x=enemyX[w]+enemyHp[w]+enemies[l].getHeight()/2+1;
enemies[l].preciseX=enemies[l].x;

enemies[l].direction=-1;

break;
}
}



if(getTileRotated(((enemies[l].x-enemies[l].getHeight()/2))/38,0)!=0){
enemies[l].direction=-1;
}
}

}else{

enemies[l].preciseX+=enemies[l].speed*getElapsedSeconds();
while(enemies[l].preciseX>=enemies[l].x+1){
enemies[l].x++;
}
enemies[l].fallTimer+=getElapsedSeconds();
if(enemies[l].fallTimer>=enemies[l].stepCount+1){
enemies[l].stepCount++;
}
enemies[l].moving=true;

for(int w=0;w<enemyCount;w++){
if(l==w){

}
else if(collidesWith("enemy",l,"enemy",w)){
if(enemies[l].x<enemies[w].x){
enemies[l].direction=1;
break;
}
}
}

if(triggerTile(((enemies[l].x+enemies[l].getHeight()/2))/38,(250-enemies[l].baseY)/38,"block")){
enemies[l].direction=1;
}

if(enemies[l].shape==1){
if((enemies[l].x+enemies[l].getHeight()/2)>=(enemyHp[enemies[l].lane]+enemyX[enemies[l].lane]-5*2)){
enemies[l].direction=1;
}
}else if(enemies[l].shape==2){




if(!triggerTile(((enemies[l].x+enemies[l].getHeight()/2))/38,(250-enemies[l].baseY-5*2)/38,"block")){

enemies[l].direction=1;
}
}else{
for(int p=0;p<shotCount;p++){
if(shotX[p]<=enemies[l].x && (shotX[p]+shotY[p]>=enemies[l].x)){
enemies[l].lane=p+1;

break;
}
}
if(enemies[l].hidden){
if((enemies[l].x-enemies[l].getHeight()/2)>=(shotX[enemies[l].lane-1]+shotY[enemies[l].lane-1])){
if((enemies[l].x+enemies[l].getHeight()/2)>shotX[enemies[l].lane]&&enemies[l].lane!=shotCount){
enemies[l].lane++;
}else{
enemies[l].direction=1;
}
}
}else if((enemies[l].x+enemies[l].getHeight()/2)>=(shotX[enemies[l].lane-1]+shotY[enemies[l].lane-1]-20)){
enemies[l].direction=1;
}
for(int w=0;w<lineCount;w++){
if(collidesWith("enemy",l,"dodaikabe",w)){
enemies[l].direction=1;
enemies[l].x=enemyHp[w]-enemies[l].getHeight()/2-1;
enemies[l].preciseX=enemies[l].x;
break;
}
}


if(getTileRotated(((enemies[l].x+enemies[l].getHeight()/2))/38,0)!=0){
enemies[l].direction=1;
}
}
}
}
}
}
updateParticle(l);
}
}

void prepareFrame(){
isPlayerDead=true;

int columnLimit= columnCount;
if(isReleased){
columnLimit=(250-fieldHeight)/38+10;
}
int turu=0;
for(int i=0;i<columnLimit;i++){
for(int j=0;j<14;j++){
if(routeLength[i][j]==1){
turu++;
}
}
}



if(isReplay){


bonusFlags[selectedStage][lastCoin]=true;

}

popupAnim.reset();
if(isDarkStageOpen[selectedStage]){
darkClearCount[selectedStage]=lastCoin+1;

if(darkClearCount[selectedStage]%5==4){
darkClearCount[selectedStage]++;
}

}else{
normalClearCount[selectedStage]=lastCoin+1;
}

if(normalClearCount[selectedStage]==35){
normalClearCount[selectedStage]=0;

stageKeiken[selectedStage]=1;

scorePoint[selectedStage]=0;
heartSaved[selectedStage]=1;
}



if(gameSpriteSheet[100]==null){
gameSpriteSheet[100]=new Texture(R.drawable._100,512,128);

}


if(normalClearCount[selectedStage]<30){
saveProgress();
}
}


void updateCountdown(){
isPlaying =false;
isTutorial =true;
titleAnim.reset();
zankiSaved[selectedStage]--;

if(zankiSaved[selectedStage]<=0){

isRetry = true;


if(isDarkStageOpen[selectedStage]){
normalClearCount[selectedStage]=(normalClearCount[selectedStage]/5)*5;
}else{
darkClearCount[selectedStage]=(darkClearCount[selectedStage]/5)*5;
}


scorePoint[selectedStage]=0;
heartSaved[selectedStage]=1;

zankiSaved[selectedStage]=5;
}
saveProgress();
}

void updateScroll(){
int offset=(getScreenWidth()-480)/2;
getScreenWidth();
int INNER=200;


if(enemyTimer<=0&&!isReleased&&!isGameOver){
if(autoScrollSpeed>0){
textY=(4500-GameTimer.getTimeLeft())*autoScrollSpeed-offset;

if(textY>getStageWidth()-getScreenWidth()){
textY=getStageWidth()-getScreenWidth();
}
}else if(player.rows+getScreenWidth()-INNER>=getStageWidth()+offset){

textY=getStageWidth()-getScreenWidth();
}else if(player.rows>INNER){

textY=player.rows-INNER-offset;
}else{
textY=0-offset;
}

}else{

textY=16/2;

if(isPaused) {

 textY-=16;
} 
textY=(496-getScreenWidth())/2;
}


if(enemyTimer<=0&&!isReleased&&!isGameOver){
if(autoScrollSpeed>0){

player.columns=player.rows-textY;
}else if(player.rows<INNER){

player.columns=player.rows+offset;
}else if(player.rows+getScreenWidth()-INNER<getStageWidth()+offset){

player.columns=offset+INNER;
}else{

player.columns=player.rows-getStageWidth()+getScreenWidth();
}
}else{

player.columns=player.rows-16/2;
if(isPaused) {


 player.columns=player.rows+16/2;
} 
player.columns=player.rows-textY;
}
}



int getStageWidth(){
return columnCount *38;
}


// Level at offset y inside segment line; the curve depends on the segment's type.
int getTileShade(int line,int y){
int c=38-38+245;
if(y<0){
y=0;
}
if(y>shotY[line]){
y=shotY[line];
}
if(shotSpeed[line]==1||shotSpeed[line]==0){
if(y<shotY[line]/2&&shotSpeed[line]==0){
y=shotY[line]-y;
}
if(y>shotY[line]-10){

c=256;
}else if(y>shotY[line]-85){

c=250+(y-(shotY[line]-85))/10;

}
else{


c=250;
}
}else if(shotSpeed[line]==2||shotSpeed[line]==3){
if(shotY[line]/2<=y||shotSpeed[line]==2){
y=shotY[line]-y;
}
if(y<20){
c=262;
}else if(y<40){
c=263;
}else if(y<150){
c=250-(y-150)/8;
}else{
c=250;
}
}else if(shotSpeed[line]==5){
if(y<10){
c=(10-y)/2+245;
}else if(y>=18){
if(y<38){
c=(y-18)/2+245;
}else if(y<80){
c=255;
}else if(y<90){
c=255-(y-80);
}else if(y>=110){

c=(y-110)+245;


}
}
}else if(shotSpeed[line]==6){

if(shotY[line]/2<=y||shotSpeed[line]==3){
y=shotY[line]-y;
}
if(y<20){
c=262;
}else if(y<40){
c=263;
}else if(y<86){
c=250-(y-150)/8;
}else if(y<180){
c=258-lerp(y,86,0,180,55);
}else if(y<210){
c=202-lerp(y,180,0,210,7);
}else{
c=195;
}
}else if(shotSpeed[line]==8){
c=250;
}
else if(shotSpeed[line]==9){
if(y<10){
c=(10-y)/2+245;
}
else if(y>=18){
if(y<38){
c=(y-18)/2+245;
}
else{
c=255;
}
}
}
else if(shotSpeed[line]==10){
if(y<10){
c=(10-y)/2+245;
}
else if(y>=18){
if(y<58){
c=(y-18)/2+245;
}
else{
c=(y-58)/5+265;
}
}
}
else if(shotSpeed[line]==12){
c=262;
}else{
if(y<10){
c=250+6;
}else if(y<85){
c=250+(85-y)/10;
}else if(y>shotY[line]-85){
c=250+(y-(shotY[line]-85))/10;
}else if(y>shotY[line]-10){
c=250+6;
}
else{
c=250;
}
}
return c;
}



}
